/*
 * Pairs the student exam list view with its presenter: the presenter's getExamList request is
 * answered through the view's getExamListSuccess with the parsed BeanStuExamBase.
 */
package com.rallevel.app_zjy.app.classes.detail.exam.student;

import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ExamListContract {

    interface View extends BaseView {
        void getExamListSuccess(BeanStuExamBase bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getExamList(String openClassId, String courseOpenId);
    }
}
