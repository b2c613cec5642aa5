/*
 * Sends the two network requests of the registration screen, a verification-code request and the
 * account registration, through the shared Retrofit client. Each request passes through the
 * scheduling, lifecycle and exception transformers. Each reports its reply to the view: code 1
 * goes to a success callback with the whole reply, and any other code shows the reply's message.
 */
package com.rallevel.usercenter.app.register.register;

import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View>
        implements RegisterContract.Presenter {

    @Override
    public void sendMessage(String phone, String areaCode, String account) {
        // Does nothing when no view is attached, so no request is sent.
        if (mView == null) return;
        // The service takes account first, then phone and area code, then the fixed value 2, which
        // differs from this method's own parameter order.
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .newSendMessage(account,phone,areaCode,2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        // For example, a reply with code 0 doesn't call sendMessageSuccess; its
                        // msg text is shown instead.
                        if (base.getCode() == 1){
                            getView().sendMessageSuccess(base);
                        }else{
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void registeredUser(String phoneNumber, String password, String repeatPassword, String validCode, String emal,
                               String areaCode, String areaCodeExt, String account, String realName, String classCode, int sex, int category,
                               String department, int appUse, String inviteCode, String deviceID) {
        if (mView == null) return;
        // Forwards all sixteen arguments in the same order and adds the fixed value 2 between
        // department and appUse, so the service call takes seventeen values.
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .registeredUser(phoneNumber,password,repeatPassword,validCode,emal,areaCode,areaCodeExt,
                        account,realName,classCode,sex,category,department,2, appUse, inviteCode,deviceID)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(this.getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(this.getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1){
                            RegisterPresenter.this.getView().registeredUserSuccess(beanBase);
                        }else{
                            RegisterPresenter.this.getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
