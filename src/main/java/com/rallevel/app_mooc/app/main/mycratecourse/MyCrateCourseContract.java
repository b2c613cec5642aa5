/*
 * Pairs the created-course list's view and presenter: the view asks for a page with a status index
 * and a page number, and the presenter returns successful pages through getMySetCourseListSuccess.
 */
package com.rallevel.app_mooc.app.main.mycratecourse;

import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface MyCrateCourseContract {

    interface Presenter extends BasePresenter<View> {
        void getMySetCourseList(int status, int pageNum);
    }

    interface View extends BaseView{
        void getMySetCourseListSuccess(BaseBean<List<BeanCourse>> baseBean);
    }
}
