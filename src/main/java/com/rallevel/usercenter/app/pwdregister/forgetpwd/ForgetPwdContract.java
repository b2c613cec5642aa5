/*
 * Pairs the forgot-password screen with its presenter: the presenter checks the user's school, id
 * and phone, then resets the password, and reports each success back through the matching view
 * method.
 */
package com.rallevel.usercenter.app.pwdregister.forgetpwd;

import com.rallevel.usercenter.app.pwdregister.bean.BeanCodeBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ForgetPwdContract {
    interface View extends BaseView {
        void  validateUserInfoSuccess(BeanCodeBase beanCodeBase);

        void  resetPasswordSuccess(BeanBase bean);
    }

    interface Presenter extends BasePresenter<View> {
        void  validateUserInfo(String schoolId, String userName, String sjNo);
        /**
         * The three id and hash values come from the validateUserInfo response, and the last value
         * is the code the user typed.
         */
        void  resetPassword(String userId, String notificationId, String verificationCodeMd5, String verificationCode);
    }
}
