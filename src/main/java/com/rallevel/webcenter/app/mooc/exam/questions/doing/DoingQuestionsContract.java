/*
 * Contract between the per-question answer page and its presenter: deleting uploaded answer files,
 * saving one answer and submitting blank-fill, matching and cloze answers, each scoped by work
 * type, resource and work unique id. Results come back through the two success callbacks.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.doing;

import com.rallevel.webcenter.bean.homework.BeanExamWork;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

/**
 * 作业发答题页面
 */
public interface DoingQuestionsContract {
    interface View extends BaseView {
        /**
         * Receives the id of the deleted file, so the view knows which entry to remove.
         */
        void delFileAnswerSuccess(int workHomeType, BeanExamWork json, String fileId);
        void saveHomeworkAnswerSuccess(BeanExamWork json);

    }

    interface Presenter extends BasePresenter<View> {
        void delFileAnswer(int workHomeType, String uniqueId, String fileId, String resId, boolean isRight);
        void saveHomeworkAnswer(int workHomeType, String courseOpenId, String resId,
                                String uniqueId, String answerId, String
                                        answerSheet, String questionId, String answerContent,
                                String questionType, String stuAnswerId);

        void submitFillInTheBlanks(int workHomeType, String courseOpenId , String resId, String uniqueId);

        void submitMatchingQuestion(int workHomeType, String courseOpenId , String resId, String uniqueId);

        /**
         * Takes the sub-question and parent question ids together with the student answer sheet
         * string.
         */
        void submitClozeQuestion(int workHomeType, String subQuestionId , String questionId,
                                 String resId, String uniqueId, String stuAnswerSheets);

    }
}
