/*
 * Declares the view and presenter pair in which the presenter fetches a student's answer report by
 * class test id and student id, and the view receives it as a BeanExamReportBase.
 */
package com.rallevel.faceteach.app.student.exam.examanalysis;

import com.rallevel.faceteach.app.student.exam.bean.BeanExamReportBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ExamAnalysisContract {
    interface IView extends BaseView {
        void getStuAnswerListSuccess(BeanExamReportBase bean);
    }

    interface IPresenter extends BasePresenter<IView> {
        /**
         * 获取考试结果
         *
         * @param classTestId
         * @param stuId
         */
        void getStuAnswerList(String classTestId, String stuId);
    }
}
