/*
 * Pairs the course list presenter with its view: the presenter fetches courses for a pass flag and
 * hands a successful result to the view.
 */
package com.rallevel.app_zjy.app.main.student;

import com.rallevel.app_zjy.bean.BeanStuCourseBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface LearnContract {
    interface Presenter extends BasePresenter<LearnContract.View> {
        void getCourseList(int isPass);
    }

    interface View extends BaseView {
        void getCourseListSuccess(BeanStuCourseBase base);
    }
}
