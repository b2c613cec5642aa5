/*
 * Pairs the course-detail view and presenter: the presenter makes the two course requests, and the
 * view receives their successful replies.
 */
package com.rallevel.app_mooc.app.course;

import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface CourseDetailContract {

    interface View extends BaseView {
        void addCourseStudySuccess(BaseBean data);
        /**
         * Called only for replies whose code is 1.
         */
        void getIsMyCourseSuccess(BeanBase beanBase);


    }

    interface Presenter extends BasePresenter<CourseDetailContract.View> {
        void addCourseStudy(String courseOpenId);


        void getIsMyCourse(String openId);
    }
}
