/*
 * Defines what the username-selection screen and its presenter expect of each other. The presenter
 * takes the save and send-code requests, and the view gets a success callback for each. Failures
 * arrive through showMessage.
 */
package com.rallevel.usercenter.app.pwdregister.selectusername;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface SelectUserNameContract {

    interface IView extends BaseView {
        /**
         * The presenter calls this only when the server's response code is 1.
         */
        void saveSelectUserNameSuccess(BeanBase beanBase);

        void sendMessageSuccess(BeanBase beanBase);
    }

    interface IPresenter extends BasePresenter<IView> {

        /***
         * 保存选中的用户名
         * @param userName
         * @param secondUserName
         * @param selectUserName
         * @param password
         * @param phone
         * @param validCode
         */
        void saveSelectUserName(String userName, String secondUserName, String selectUserName, String password, String phone, String validCode);

        /***
         * 发送验证码
         * @param userName
         * @param phone
         */
        void sendMessage(String userName, String phone);
    }
}
