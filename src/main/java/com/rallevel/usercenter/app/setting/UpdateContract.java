/*
 * Pairs the version-check presenter with its view. The presenter's getAppVersion fetches the
 * version and reports the result back through getAppVersionSuccess on the IView it is attached to.
 */
package com.rallevel.usercenter.app.setting;

import com.seltavex.compentservice.bean.BeanVersion;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface UpdateContract {

    interface IPresenter extends BasePresenter<IView> {

        /**
         * 获取版本
         */
        void getAppVersion();

    }

    interface IView extends BaseView {

        /**
         * 获取版本
         */
        void getAppVersionSuccess(BeanVersion.DataBean.AppVersion appVersion);
    }
}
