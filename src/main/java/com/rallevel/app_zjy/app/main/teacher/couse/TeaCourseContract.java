/*
 * Pairs a course-list view and presenter: the presenter fetches courses for a collect type and
 * hands the resulting list to the view.
 */
package com.rallevel.app_zjy.app.main.teacher.couse;

import com.rallevel.app_zjy.bean.BeanZjyCourseBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface TeaCourseContract {
    interface View extends BaseView {

        void getCourseListSuccess(List<BeanZjyCourseBase.BeanZjyCourse> list);
    }

    interface Presenter extends BasePresenter<TeaCourseContract.View> {

        void getCourseList(int collectType);
    }
}
