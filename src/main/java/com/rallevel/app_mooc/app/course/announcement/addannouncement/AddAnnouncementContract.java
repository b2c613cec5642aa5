/*
 * Defines the presenter and view pair for adding or editing a course announcement. The presenter
 * takes save and detail-load requests, and the view gets each successful result through a matching
 * callback.
 */
package com.rallevel.app_mooc.app.course.announcement.addannouncement;

import com.rallevel.app_mooc.bean.BeanAnnouncementDetail;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddAnnouncementContract {
    interface Presenter extends BasePresenter<View> {
        void saveCourseNews(String announcementId,String courseOpenId,String title,String content);
        /**
         * Unlike saveCourseNews, this also carries the importance level and keyword entered on the
         * form.
         */
        void saveNew(String announcementId,String courseOpenId,String title,String content,int importantLevel,String keyWord);
        void getDetailCourseNews(String announcementId);
    }

    interface View extends BaseView {
        void saveCourseNewsSuccess(BeanBase bean);
        void saveNewSuccess(BeanBase bean);
        void getDetailCourseNewsSuccess(BeanAnnouncementDetail bean);
    }
}
