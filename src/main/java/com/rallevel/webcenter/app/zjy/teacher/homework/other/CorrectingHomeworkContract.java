/*
 * Defines the view and presenter sides of the correction screen: IPresenter methods start server
 * requests, and IView methods receive their successful results.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.other;

import com.rallevel.webcenter.app.zjy.teacher.homework.info.BeanHomeworkStuBase;
import com.rallevel.webcenter.bean.StuHomework;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface CorrectingHomeworkContract {

    interface IView extends BaseView{
        void getHomeworkPreviewSuccess(StuHomework.HomeworkDetail homeworkDetail);
        void rejectHomeworkSuccess(BeanBase bean);
        void markingScoreSuccess(BeanBase bean);
        void reviewHomeworkSuccess(BeanBase bean);
        void getUnReadStuListSuccess(BeanHomeworkStuBase bean);

    }

    interface IPresenter extends BasePresenter<IView>{
        /**
         * The last two ids name one student's submission: its record id and its user id.
         */
        void getStuHomeworkPreview(String courseOpenId,String openClassId,String homeworkId,String homeworkStuId,String homeworkUserId);
        void rejectHomework(String homeworkStuId);
        /**
         * score is sent with the mark. The activity currently always passes 0.
         */
        void markingStuHomework(String courseOpenId, String openClassId, String homeworkId, String homeworkTermTimeId, String homeworkStuId, String homeworkUserId, float score);
        void reviewHomework(String courseOpenId,String openClassId,String homeworkId,String homeworkTermTimeId);
        void saveStuHomeworkQuestionScore(String userHomeworkQuesListString,float score,String homeworkStuId,String stuId);
    }
}
