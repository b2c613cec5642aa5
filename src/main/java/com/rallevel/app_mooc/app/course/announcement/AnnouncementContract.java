/*
 * Pairs the announcement presenter with its view: the presenter fetches one page of a course's
 * announcements or deletes one announcement by id, and it reports back through the matching
 * success callback on the view.
 */
package com.rallevel.app_mooc.app.course.announcement;

import com.rallevel.app_mooc.bean.BeanAnnouncement;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface AnnouncementContract {
    interface Presenter extends BasePresenter<AnnouncementContract.View> {
        void getCourseNews(String ykt_course_open_id, int i);

        void deleteCourseNews(String ykt_course_news_id);
    }

    interface View extends BaseView {

        void getCourseNewsSuccess(BaseBean<List<BeanAnnouncement>> beanAnnouncement);

        void deleteCourseNewsSuccess(BeanBase beanBase);
    }
}
