/*
 * Pairs the login screen's callbacks with the presenter's two operations: the view calls login or
 * getLocalUserEntity, and the presenter reports back through these methods or BaseView's
 * showMessage.
 */
package com.rallevel.usercenter.app.login;

import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface LoginContract {

    interface IView extends BaseView {


        void loginSuccess(UserEntity entity);

        void loginFail(UserEntity entity);

        void selectUsername(UserEntity entity);

        void getLocalUserSuccess(UserEntity entity);
    }

    interface IPresenter extends BasePresenter<IView> {

        void login(String userName,String pwd);

        void getLocalUserEntity();
    }
}
