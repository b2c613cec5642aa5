/*
 * Pairs the course search screen's view, which receives one decoded page of results, with a
 * presenter that requests a page by study type, course type, keyword, class number, region and
 * page number.
 */
package com.rallevel.app_icve.app.maindetail.searchcourse;

import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

/**
 * 课程搜索界面
 */
public interface IcveSearchCourseContract {

    interface View extends BaseView {

        void getAllCourseSuccess(BeanIcveAllCourseBase bean);
    }

    interface Presenter extends BasePresenter<View> {

        void getAllCourse(int studyType, int courseType, String keyWord, String classNum, String region, int page);
    }
}
