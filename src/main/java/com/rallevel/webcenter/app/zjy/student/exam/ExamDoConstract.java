package com.rallevel.webcenter.app.zjy.student.exam;

import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

/**
 * 考试相关协议
 * */
public interface ExamDoConstract {
    /**
     * 考试view
     */
    interface IExamDoView extends BaseView {
        /**
         * 请求试题数据成功
         */
        void requestSuccess(BeanExam.BeanExamDetail data);

        /**
         * 请求试题数据失败
         */
        void requestError(String msg, int code);

        /**
         * 提交单个答案成功
         */
        void submitOneSuccess(int questionType);

        /**
         * 提交单个答案失败
         */
        void submitOneFailure(int code, String msg);

        /**
         * 获取未完成题目统计成功
         */
        void getUnDoSuccess();

        /**
         * 获取未完成题目统计失败
         */
        void getUndoFail();

        /**
         * 提交成功
         */
        void submitAllSuccess(String msg);

    }

    /**
     * 考试presenter
     */
    interface IExamDoPresenter extends BasePresenter<IExamDoView> {

        /**
         * 预览试卷
         * <p>
         * courseOpenId    课程id
         * openClassId     班级id
         * examId          考试id
         */
        void requestPreviewExam(String courseOpenId, String openClassId, String examId);

        /**
         * 保存单题答案
         */
        void saveExamOneQuestion(String params);

        /**
         * 获取未完成的题目
         */
        void getUnDoQuestionCount(String id);

        /**
         * 提交考试
         *
         * @param stuExamId            学生考试记录id
         * @param examId               考试Id
         * @param paperStructUnique    试卷结构id
         * @param uniqueId             习题集id
         * @param openClassId          班级id
         * @param examTermTimeId       考试时间Id
         */
        void submitAllQuestion(String stuExamId, String examId, String openClassId,
                               String examTermTimeId, String uniqueId,
                               String paperStructUnique, long useTime);
    }
}
