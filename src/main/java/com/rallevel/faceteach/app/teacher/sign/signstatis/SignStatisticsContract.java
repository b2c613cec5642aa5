/*
 * Declares the view and presenter pair for sign-in statistics: the presenter's signStatis request
 * ends by handing the fetched result to the view's signStatisticsSuccess callback.
 */
package com.rallevel.faceteach.app.teacher.sign.signstatis;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanSignStatisticsBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface SignStatisticsContract {
    interface View extends BaseView {
        void signStatisticsSuccess(BeanSignStatisticsBase beanSignStatisticsBase);
    }

    interface Presenter extends BasePresenter<View> {
        void signStatis(String courseOpenId, String id, String signId);
    }
}
