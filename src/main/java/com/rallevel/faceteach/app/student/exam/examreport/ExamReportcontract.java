/*
 * Defines the two sides of the exam-report screen: the presenter fetches by course and test id,
 * and the view receives the full report.
 */
package com.rallevel.faceteach.app.student.exam.examreport;

import com.rallevel.faceteach.app.student.exam.bean.BeanExamReportBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ExamReportcontract {

    interface IView extends BaseView {

        /**
         * Called only for a successful response.
         */
        void getStuAnswerListSuccess(BeanExamReportBase beanExamReportBase);
    }

    interface IPresenter extends BasePresenter<IView> {

        void getStuAnswerList(String courseOpenId,String classTestId);
    }
}
