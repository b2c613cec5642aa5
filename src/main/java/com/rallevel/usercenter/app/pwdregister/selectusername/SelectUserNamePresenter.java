/*
 * Sends the screen's two requests through the UserCenterHttpService Retrofit interface and turns
 * each response into a view callback. Both chains apply schedulersTransformer, bind to the
 * presenter's lifecycle, pass through exceptionTransformer, and are observed by a BaseObserver
 * holding the view. A response code of 1 counts as success; any other code shows the server's
 * message instead.
 */
package com.rallevel.usercenter.app.pwdregister.selectusername;

import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class SelectUserNamePresenter extends BasePresenterImpl<SelectUserNameContract.IView> implements SelectUserNameContract.IPresenter {
    @Override
    public void saveSelectUserName(String userName, String secondUserName, String selectUserName, String password, String phone, String validCode) {
        // Adds Constant.getUserId() ahead of the six values the view supplies.
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .saveSelectUserName(Constant.getUserId(), userName, secondUserName, selectUserName, password, phone, validCode)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // Only code 1 succeeds. For example, code 0 calls showMessage with getMsg,
                        // and the activity never stores mSelectedUserName globally.
                        if (beanBase.getCode() == 1) {
                            getView().saveSelectUserNameSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }

                    }
                }));
    }

    @Override
    public void sendMessage(String userName, String phone) {
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .sendMessage(userName, phone, 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // A non-1 code skips sendMessageSuccess, so no countdown starts and the
                        // link stays enabled for another try.
                        if (beanBase.getCode() == 1) {
                            //发送验证码成功
                            getView().sendMessageSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
