/*
 * Pairs this screen's presenter requests with its view callbacks: a successful getStuExamPreview,
 * getExamReadStuList, rejectExam or markingStuExam ends in the IView method of matching name, and
 * saveStuExamQuestionScore has no success callback.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam.other;

import com.rallevel.webcenter.app.zjy.teacher.exam.info.BeanExamStuBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface CorrectingExamContract {
    interface IView extends BaseView {
        void getStuExamPreviewSuccess(BeanExamTea.BeanExam data);
        void getExamReadStuListSuccess(BeanExamStuBase data);
        void rejectExamSuccess(BeanBase data);
        void markingStuExamSuccess(BeanBase data);
    }
    interface IPresenter extends BasePresenter<IView> {
        void getStuExamPreview(String examStuId, String openClassId, String courseOpenId, String examId, String stuId);
        void getExamReadStuList(String courseOpenId, String openClassId, String examId, String examTermTimeId, int isRead);
        void rejectExam(String examStuId);
        /**
         * The activity fills stuId with the exam-student id and stuEaxmId with the student id, so
         * the names do not describe what arrives.
         */
        void markingStuExam(String openClassId, String examId, String examTermTimeId, String stuId, String stuEaxmId, double score);
        void saveStuExamQuestionScore(String questionId, float fenshu, String type, String stuId);
    }
}
