/*
 * Declares the contract between the notice screens and NoticePresenter. The presenter's three
 * calls list, mark as viewed and delete notices. Results come back through the two success
 * callbacks on View, and failures are reported through showMessage from BaseView.
 */
package com.rallevel.app_zjy.app.classes.detail.more.notice;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface NoticeContract {

    public interface Presenter extends BasePresenter<NoticeContract.View> {

        void getClassAnnouncementList(String courseOpenId, String classId);

        /**
         * Has no success callback; only a failure message reaches the view.
         */
        void lookClassAnnouncement(String id, String courseOpenId, String classId);

        void delClassAnnouncement(String id);
    }

    public interface View extends BaseView {

        void getClassAnnouncementListSuccess(BeanNoticeBase bean);
        void delClassAnnouncementSuccess(BeanBase bean);
    }
}
