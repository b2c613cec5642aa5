/*
 * Sends a verification code and updates the account's mobile number through the user-center HTTP
 * service for the phone-binding screen. Both methods run the request through RxUtils' scheduler,
 * lifecycle and exception transformers. They then subscribe a BaseObserver holding the view. A
 * response code of 1 goes to the matching success callback, and any other code sends the server's
 * message to showMessage.
 */
package com.rallevel.usercenter.app.pwdregister.bindphone;

import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class BindPhonePresenter extends BasePresenterImpl<BindPhoneContract.View>
        implements BindPhoneContract.Presenter {

    @Override
    public void sendMessage(String uName, String mobile, String nationality) {
        // The dialling code comes first in newSendMessage, followed by the user name, the mobile
        // and the literal 2. Here the scheduler transformer is composed before the lifecycle
        // binding.
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .newSendMessage(nationality, uName, mobile, 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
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
    public void updateMobile(String mobile, String verifyCode, String nationality) {
        // The user id is read from Constant at call time rather than passed in by the caller. The
        // update therefore applies to whatever id Constant returns when this runs.
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .updateMobile(Constant.getUserId(), mobile, verifyCode, nationality)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().updateMobileSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

}
