/*
 * Defines the contract between the course introduction screen and its presenter: the presenter
 * requests course chapter data or a join-study call, and the view receives each successful result.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.introduction;

import com.rallevel.app_icve.app.maindetail.coursedetail.bean.BeanIcveCourseDetailBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface IcveCourseIntroductionContract {
    interface View extends BaseView {
        void getcourseChapterSuccess(BeanIcveCourseDetailBase beanIcveCourseDetailBase);

        void joinStudySuccess(BeanBase beanBase);
    }

    interface Presenter extends BasePresenter<View> {
        void courseChapter(String courseOpenId, int isComefromOpencourse);

        void joinStudy(String id);
    }
}
