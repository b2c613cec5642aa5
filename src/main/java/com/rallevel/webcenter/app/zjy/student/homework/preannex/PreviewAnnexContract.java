/*
 * Pairs the attachment-preview view and presenter: the presenter fetches one student's file
 * homework by course, class, homework and student record, and the view receives the result.
 */
package com.rallevel.webcenter.app.zjy.student.homework.preannex;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanPreviewAnnexBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface PreviewAnnexContract {
    interface View extends BaseView {
        void getHomeworkPreviewSuccess(BeanPreviewAnnexBase resultBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getHomeworkPreview(String courseOpenId, String openClassId, String homeworkId, String homeworkStuId);
    }
}
