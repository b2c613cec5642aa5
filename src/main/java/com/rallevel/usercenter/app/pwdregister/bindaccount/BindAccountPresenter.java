/*
 * Sends a verification-code request and a password-update request to the user-center HTTP service,
 * and reports each result to the attached bind-account view. Each method gets the service from the
 * shared RetrofitClient and runs the call through RxUtils' lifecycle, scheduler and exception
 * transformers. It then subscribes a BaseObserver that wraps the view. A response whose code is 1
 * goes to the matching success callback on the view. Any other code sends the server's message to
 * showMessage.
 */
package com.rallevel.usercenter.app.pwdregister.bindaccount;

import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class BindAccountPresenter extends BasePresenterImpl<BindAccountContract.View>
        implements BindAccountContract.Presenter {

    @Override
    public void sendMessage(String userName, String phoneNumber) {
        // The literal 2 is passed as the last argument after the user name and phone number. In
        // this presenter the lifecycle binding is composed before the scheduler transformer.
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .sendMessage(userName, phoneNumber, 2)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().sendMessageSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void updatePassword(String uName, String mobile, String password, String confirmPassword, String code, String n, String nationality) {
        // All seven arguments go to the service unchanged and in the order received. Nothing is
        // checked here, so empty or null fields reach the server exactly as given.
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .updatePassword(uName, mobile, password, confirmPassword, code, n, nationality)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().updatePasswordSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
