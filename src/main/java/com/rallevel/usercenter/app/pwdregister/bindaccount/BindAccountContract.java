/*
 * Pairs the change-password view and presenter: the presenter sends an SMS code and submits the
 * password change with school domain, account, names, passwords, phone and code; the view gets a
 * callback after each step succeeds.
 */
package com.rallevel.usercenter.app.pwdregister.bindaccount;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface BindAccountContract {
    interface View extends BaseView {

        void sendMessageSuccess(BeanBase base);//发送短信成功

        void updatePasswordSuccess(BeanBase base);//更改密码成功


    }

    interface Presenter extends BasePresenter<View> {

        void sendMessage(String username,String phone);//短信验证

        void updatePassword(String domain, String username, String realname, String oldPassword, String password,String phone,String validcode);//更改密码
    }
}
