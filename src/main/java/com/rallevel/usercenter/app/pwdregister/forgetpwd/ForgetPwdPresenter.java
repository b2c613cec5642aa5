/*
 * Sends the two forgot-password requests through UserCenterHttpService and hands each response
 * back to the fragment's view. Both chains bind to the presenter's lifecycle, apply the library's
 * scheduler and exception transformers, and subscribe with a BaseObserver tied to the view. A
 * response code of 1 counts as success, and any other code only shows the server's message.
 */
package com.rallevel.usercenter.app.pwdregister.forgetpwd;

import com.rallevel.usercenter.app.pwdregister.bean.BeanCodeBase;
import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ForgetPwdPresenter extends BasePresenterImpl<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {
    @Override
    public void validateUserInfo(String schoolId, String userName, String sjNo) {
        // The fourth argument is fixed at 2 for every code request.
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .validateUserInfo(schoolId,userName,sjNo,2)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanCodeBase>() {
                    @Override
                    public void onNext(BeanCodeBase data) {
                        // Only code 1 reaches validateUserInfoSuccess, so only then does the
                        // fragment store the response and start its countdown; any other code
                        // leaves a previously stored response in place.
                        if (data.getCode() == 1){
                            getView().validateUserInfoSuccess(data);
                        }else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void resetPassword(String userId, String notificationId, String verificationCodeMd5, String verificationCode) {
        // Takes the three values from the stored code response plus the code the user typed.
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .resetPassword(userId,notificationId,verificationCodeMd5,verificationCode)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if (data.getCode() == 1){
                            // On success the fragment shows a dialog whose confirm button leaves
                            // the screen.
                            getView().resetPasswordSuccess(data);
                        }else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }
}
