/*
 * Pairs the view callbacks and presenter requests for doing a homework. The presenter loads a
 * preview, saves single answers, counts unanswered questions and submits; the view receives the
 * preview, a submit result or a submit error.
 */
package com.rallevel.webcenter.app.zjy.student.homework.normal;

import com.rallevel.webcenter.bean.StuHomework;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface DoHomeworkContract {

    interface IView extends BaseView {

        void getHomeworkPreviewSuccess(StuHomework stuHomework);

        void submitSuccess(BeanBase baseBean);

        void submitError(String error);
    }

    interface IPresenter extends BasePresenter<DoHomeworkContract.IView> {
        void getHomeworkPreview(String openClassId, String homeworkId, String uniqueId);

        void getStuHomeworkPreview(String courseOpenId, String openClassId,String homeworkId,String homeworkStuId);

        void stuSaveHomeworkQuestion(String quesId, int quesIndex, String answer, String answerType, String questionUnique, float stuScore, String homeworkId, int ztWay, String courseOpenId);

        /**
         * status is the draft flag passed by the fragment: 1 when saving, 0 when submitting.
         */
        void stuSubmitHomework(String homeworkStuId, String openClassId, String homeworkId, String homeworkTermTimeId, String uniqueId, String paperStructUnique, long studyTime, int status);

        /**
         * Takes the same arguments as stuSubmitHomework; the fragment calls it when the user
         * confirms a final submit.
         */
        void getUnDoQuestionCount(String homeworkStuId, String openClassId, String homeworkId, String homeworkTermTimeId, String uniqueId, String paperStructUnique, long studyTime, int status);
    }
}
