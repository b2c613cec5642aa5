package com.rallevel.usercenter.app.mian;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

/**
 * The Mine tab (and the settings page, which reuses it for logout).
 */
public interface MineContract {
    interface View extends BaseView {
        void getUserNewsCountSuccess(BeanBase beanBase);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The number of the user's messages (newsCount).
         */
        void getUserNewsCount();

        /**
         * Signs out on the server, drops the token and opens the login screen.
         */
        void logout();
    }
}
