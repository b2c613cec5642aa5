/*
 * Submits a password change for the stored user id and reports the reply to the view.
 */
package com.rallevel.usercenter.app.setting;

import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ChangePwdPresenter extends BasePresenterImpl<ChangePwdContract.IView> implements ChangePwdContract.IPresenter {

    @Override
    public void changePwd(String pwd, String newPwd) {
        // The transformers run in the order lifecycle, exception, scheduling, unlike the
        // registration requests. The user id comes from Constant rather than from the view.
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .editPassword(Constant.getUserId(),pwd,newPwd)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase o) {
                        // On code 1 the view first closes the screen, and then the reply message
                        // is shown as well; any other code only shows the message.
                        if (o.getCode() == 1){
                            getView().changePwdSuccess();
                        }
                        getView().showMessage(o.getMsg());
                    }
                }));
    }
}
