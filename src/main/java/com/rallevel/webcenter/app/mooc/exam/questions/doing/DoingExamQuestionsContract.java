/*
 * Declares the interfaces the question-taking screen's presenter and view implement. The presenter
 * loads questions, starts a student record and submits exams or homework, and the view receives
 * each result through its own success callback carrying the server's bean.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.doing;

import com.rallevel.webcenter.bean.homework.BeanExamWork;
import com.rallevel.webcenter.bean.homework.BeanMoocQuestionList;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface DoingExamQuestionsContract {

  interface Presenter extends BasePresenter<View> {

    /**
     * 考试/作业详情
     */
    void getWorkExamQuestion(String id, String courseOpenId);

    void submitExam(String account, String outExamId, String examId, long examTime);

    /**
     * Unlike submitExam, homework submission also carries a work type alongside the ids and the
     * time.
     */
    void submitHomework(String courseOpenId, String exerciseId, String id, int workType, long examTime);

    void initStudentWorkExamRecord(String courseOpenId, int type, String id);

  }

  interface View extends BaseView {

    /**
     * 作业详情
     */
    void getWorkExamQuestionSuccess(BeanMoocQuestionList moocQuestionList);

    /**
     * Receives the record started by initStudentWorkExamRecord, as a bean of the same type that
     * the submissions return.
     */
    void initStudentWorkExamRecordSuccess(BeanExamWork examWork);

    void submitHomeworkSuccess(BeanExamWork examWork);

    void submitExamSuccess(BeanExamWork msg);
  }
}
