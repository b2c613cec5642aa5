/*
 * Pairs the course-list view and presenter. The presenter fetches one page using the given filters
 * and page number, and hands a successful response back through getAllCourseSuccess.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.courselist;

import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface IcveAllCourseContract {
    interface IView extends BaseView {

        void getAllCourseSuccess(BeanIcveAllCourseBase base);

    }

    interface Presenter extends BasePresenter<IView> {
        void getAllCourse(int schoolId,int courseCategory,String pid,String projectCategory,String key,int pageNo);
    }
}
