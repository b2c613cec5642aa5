/*
 * Pairs the teacher exam list view, which receives the loaded response, with a presenter that
 * loads the list by class and course id.
 */
package com.rallevel.app_zjy.app.classes.detail.exam.teacher;

import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ExamListContract {

    interface View extends BaseView{

        void getExamListSuccess(BeanExamBase examBase);
    }

    interface Presenter extends BasePresenter<ExamListContract.View>{

        void getExamList(String openClassId, String courseId);
    }
}
