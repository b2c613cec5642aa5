/*
 * Pairs the presenter call that posts a new class announcement with the view callback that reports
 * its success; other messages go through the base view.
 */
package com.rallevel.app_zjy.app.classes.detail.more.notice.teacher;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface AddNoticeContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * docPath holds the uploaded attachments; an empty list sends no attachment field.
         */
        void addClassAnnouncement(String openClassId, String title, String content,
                                  List<BeanDocBase> docPath);
    }

    interface View extends BaseView {
        void addClassAnnouncementSuccess(BeanBase bean);
    }
}
