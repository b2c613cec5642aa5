/*
 * Pairs the screen callback for a loaded course page with the presenter request that produces it.
 */
package com.rallevel.app_mooc.app.main.mycourse;

import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface MyCourseContract {
    interface View extends BaseView{

        void onCourseSuccess(BaseBean<List<BeanCourse>> baseBean);

    }

    interface Presenter extends BasePresenter<View>{

        /**
         * In this screen, course_status is the spinner position as a string, and page starts at 1.
         */
        void getMyCourseList(String course_status, int page);
    }
}
