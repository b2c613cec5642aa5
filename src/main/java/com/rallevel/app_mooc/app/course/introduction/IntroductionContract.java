/*
 * Declares the view and presenter pair for loading one course's detail. The presenter requests it
 * by course open id, and the view receives the resulting bean.
 */
package com.rallevel.app_mooc.app.course.introduction;

import com.rallevel.app_mooc.bean.BeanMoocCourseDetail;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

/**
 *
 * 课程介绍契约接口
 */
public interface IntroductionContract {

    interface View extends BaseView{
        void getMoocCourseDetailSuccess(BeanMoocCourseDetail bean);
    }

    interface Presenter extends BasePresenter<IntroductionContract.View>{
        /**
         * Results reach the view through getMoocCourseDetailSuccess, or through showMessage
         * (inherited via BaseView) when the server code is not 1.
         */
        void getMoocCourseDetail(String courseOpenId);
    }
}
