/*
 * Pairs the all-courses screen with its presenter. The presenter fetches one page of courses by
 * page number, name filter and finish filter, and hands the result to the view.
 */
package com.rallevel.app_mooc.app.main.allcourse;

import com.rallevel.app_mooc.app.main.mycourse.BeanCourseBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AllCourseContract {
    interface View extends BaseView {
        void getMoocCourseListSuccess(BeanCourseBase base);
    }

    interface Presenter extends BasePresenter<View> {
        void getMoocCourseList(int currentPage,String courseName,int allIsFinished);
    }
}
