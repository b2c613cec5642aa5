/*
 * Declares the two sides of the registration screen. The presenter sends the SMS code request and
 * the final registration. The view is called back when either succeeds.
 */
package com.rallevel.usercenter.app.register.register;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface RegisterContract {
    interface View extends BaseView{
        void registeredUserSuccess(BeanBase beanBase);

        void sendMessageSuccess(BeanBase beanBase);

    }

    interface Presenter extends BasePresenter<View>{
        /**
         * The fragment passes mIsZjy as 1 or 0, and the user, school and nationality fields are
         * copied from the UserEntity built in earlier steps.
         */
        void registeredUser(String schoolId,String userId, String userName, String displayName, String sex, String birthday, String pwd, String phone, String classInvitationCode,
                            String mobileValidate, int mIsZjy, int userType, String eMil, int isInternationalStu, String nationality,
                            String nationalityName);

        void sendMessage(String userId, String phone, String nationality);
    }
}
