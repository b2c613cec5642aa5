/*
 * Declares the password-change exchange: the view learns of success, and the presenter takes the
 * current and new passwords.
 */
package com.rallevel.usercenter.app.setting;

import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ChangePwdContract {
    interface IView extends BaseView{
        void changePwdSuccess();
    }

    interface IPresenter extends BasePresenter<IView>{
        void changePwd(String pwd,String newPwd);
    }
}
