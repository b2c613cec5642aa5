/*
 * Declares the view and presenter pair for the homework attachment preview: the presenter fetches
 * a preview by homework id and hands a successful result to the view.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.annexpreview;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanPreviewAnnexBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

interface PreviewContract {
    interface View extends BaseView {
        void getHomeworkPreviewSuccess(BeanPreviewAnnexBase base);
    }

    interface Presenter extends BasePresenter<View> {
        void getHomeworkPreview(String homeworkId);
    }
}
