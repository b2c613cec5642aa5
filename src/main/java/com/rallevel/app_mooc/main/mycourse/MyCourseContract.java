/*
 * Declares the course list's view and presenter: the presenter fetches one page for a status
 * value, and the view receives each loaded page through onCourseSuccess.
 */
package com.rallevel.app_mooc.main.mycourse;

import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

/**
 * 我的课程
 */

public interface MyCourseContract {
    interface View extends BaseView {
        /**
         * 获取课程
         *
         * @param data 课程数据
         */
        void onCourseSuccess(BaseBean<List<BeanCourse>> data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取课程
         */
        void getMyCourseList(String courseStatus, int page);


    }
}
