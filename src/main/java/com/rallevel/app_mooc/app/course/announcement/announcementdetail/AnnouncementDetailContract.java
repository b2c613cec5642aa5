/*
 * Pairs the presenter request that loads one course announcement by its id with the view callback
 * that receives the loaded detail.
 */
package com.rallevel.app_mooc.app.course.announcement.announcementdetail;

import com.rallevel.app_mooc.bean.BeanAnnouncementDetail;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AnnouncementDetailContract {

    interface Presenter extends BasePresenter<View> {
        void getDetailCourseNews(String courseNewsId);
    }

    interface View extends BaseView {
        void getDetailCourseNewsSuccess(BeanAnnouncementDetail bean);
    }

}
