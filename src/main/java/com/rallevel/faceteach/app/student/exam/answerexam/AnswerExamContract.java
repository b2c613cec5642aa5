/*
 * Splits the student test screen into a view and a presenter. The view calls getExam, saveAnswer
 * and submit, and hears back through getExamSuccess, saveAnswerSuccess and submitSuccess.
 */
package com.rallevel.faceteach.app.student.exam.answerexam;

import com.rallevel.faceteach.app.student.exam.bean.BeanExamDetailBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

/**
 * A student answering a class test: load the questions, save each answer, submit.
 */
public interface AnswerExamContract {
    interface IView extends BaseView {
        void getExamSuccess(BeanExamDetailBase base);

        /**
         * Receives the same index that was passed to saveAnswer, so the view knows which question
         * was stored.
         */
        void saveAnswerSuccess(int index);

        void submitSuccess(BeanBase base);
    }

    interface IPresenter extends BasePresenter<IView> {
        void getExam(String openClassId, String classTestId);

        void saveAnswer(int index, String openClassId, String classTestId, String classTestStuId,
                        String questionId, String testStuQuesId, String answer);

        /**
         * The time used is passed as text.
         */
        void submit(String classTestStuId, String useTime);
    }
}
