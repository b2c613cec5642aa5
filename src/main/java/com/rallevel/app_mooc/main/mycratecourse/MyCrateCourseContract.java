/*
 * Pairs the view and presenter of the created-course list. The presenter fetches one page for a
 * given course state, and the view receives the successful response bean for that page.
 */
package com.rallevel.app_mooc.main.mycratecourse;

import com.rallevel.app_mooc.main.mycourse.BeanCourse;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface MyCrateCourseContract {

    interface View extends BaseView {
        void getMySetCourseListSuccess(BaseBean<List<BeanCourse>> bean);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * classroomState is the status spinner position chosen in the view, and page counts from
         * 1.
         */
        void getMySetCourseList( int classroomState,int page);
    }
}
