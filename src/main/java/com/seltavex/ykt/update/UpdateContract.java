package com.seltavex.ykt.update;

import com.seltavex.compentservice.bean.BeanVersion;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

/**
 * The launcher's start-up calls: the version check, whose AppVersion goes to the view, and the
 * user log.
 */
public interface UpdateContract {

    interface IPresenter extends BasePresenter<IView> {
        /**
         * 获取版本
         */
        void getAppVersion();

        /**
         * 记录用户日志
         */
        void saveLog();
    }

    interface IView extends BaseView {
        void getAppVersionSuccess(BeanVersion.DataBean.AppVersion appVersion);
    }
}
