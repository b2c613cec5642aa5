/*
 * Defines the contract between the phone-binding screen and its presenter. The presenter issues
 * the send-code and mobile-update requests, and the view gets one success callback for each, plus
 * the inherited message display.
 */
package com.rallevel.usercenter.app.pwdregister.bindphone;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface BindPhoneContract {

    interface View extends BaseView {

        void sendMessageSuccess(BeanBase beanBase);

        void updateMobileSuccess(BeanBase beanBase);

    }

    interface Presenter extends BasePresenter<View> {

        void sendMessage(String uName, String mobile, String nationality);
        
        void updateMobile(String mobile, String verifyCode, String nationality);

    }
}
