/*
 * Pairs the filter list view, which receives one response bean, with a presenter that has four
 * loads. They cover teacher courses, student courses, student classes for a course id, and course
 * classes for an id argument.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.filterlist;

import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface FilterListContract {

    interface View extends BaseView {

        void getCourseOrClassListSuccess(BeanFilterBase base);

    }

    interface Presenter extends BasePresenter<View> {
        void getTeaCourseList();

        void getCourseListByStuId();

        void getClassListByStuId(String courseOpenId);


        void getFaceCourseClassList(String openClassId);
    }
}
