/*
 * Declares the view and presenter sides of a course directory feature in an MVP pairing: the
 * presenter takes course and resource ids, and the view receives three result types through
 * separate success callbacks.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.directory;

import com.rallevel.app_icve.app.maindetail.coursedetail.bean.BeanIcveCourseDetailBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean.BeanDirectoryBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean.IcveRecourseBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface DirectoryIcveContract {
    interface View extends BaseView {
        void courseChapterSuccess(BeanIcveCourseDetailBase bean);

        void getCourseChapterDetailSuccess(BeanDirectoryBase beanDirectoryBase);

        void getRecourseSuccess(IcveRecourseBase recourseBase);
    }

    interface Presenter extends BasePresenter<DirectoryIcveContract.View> {
        void getCourseChapter(String courseId, int isTeacher);

        void getCourseChapterDetail(String resId, String courserId);

        /**
         * All three ids are plain strings, so the compiler cannot catch them being passed in the
         * wrong order.
         */
        void getRecourse(String studyNewlyId,String resId,String courseId);

    }
}
