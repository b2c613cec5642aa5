/*
 * Links the all-course view and presenter: getMoocCourseList takes a page, name filter and status,
 * and results return through getMoocCourseListSuccess.
 */
package com.rallevel.app_mooc.main.allcourse;

import com.rallevel.app_mooc.main.mycourse.BeanCourseBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AllCourseContract {

    interface View extends BaseView {

        void getMoocCourseListSuccess(BeanCourseBase data);
    }

    interface Presenter extends BasePresenter<View> {

        void getMoocCourseList(int page, String courseName, int status);
    }
}
