/*
 * Sends the Mine tab's two user-center requests and hands the replies to the view. Both go through
 * the same chain: the schedulers transformer, then the exception transformer, then binding to the
 * presenter's lifecycle. A reply with code 1 counts as success; any other code shows the server's
 * msg.
 */
package com.rallevel.usercenter.app.mian;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.AppManager;
import com.seltavex.libraryframework.utils.RxUtils;

public class MinePresenter extends BasePresenterImpl<MineContract.View> implements MineContract.Presenter {

    @Override
    public void getUserNewsCount() {
        // Nothing is sent while no view is attached.
        if (mView == null) return;
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .getUserNewsCount(Constant.getUserId(), Constant.getRole())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // Only code 1 reaches getUserNewsCountSuccess, and the view reads the
                        // count from the reply.
                        if (beanBase.getCode() == 1) {
                            getView().getUserNewsCountSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void logout() {
        // A detached view means no logout request is sent, so the token stays in place.
        if (mView == null) return;
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .loginOut(Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            // The stored user stays for the remembered name; only the token goes.
                            GlobalVariables.removeToken();
                            // The token is already removed when AppExit runs. The login route is
                            // opened only after that.
                            AppManager.getAppManager().AppExit();
                            ARouter.getInstance().build("/user_center/loginActivity").navigation();
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
