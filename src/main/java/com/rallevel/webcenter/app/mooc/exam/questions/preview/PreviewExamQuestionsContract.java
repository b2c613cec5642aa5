package com.rallevel.webcenter.app.mooc.exam.questions.preview;

import com.rallevel.webcenter.bean.homework.BeanMoocQuestionList;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

/**
 * @Description: 预览
 */
public interface PreviewExamQuestionsContract {
    /**
     * Implemented by the screen that shows the questions read-only.
     */
    interface View extends BaseView {
        /**
         * 请求试题成功
         *
         * @param bean 试题数据
         */
        void getExamPreviewSuccess(BeanMoocQuestionList bean);
    }

    /**
     * Loads the questions for one student's homework. status is passed through to the request
     * unchanged.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 请求试题
         *
         * @param courseOpenId  课程ID
         * @param homeworkId    作业id
         * @param stuHomeworkId 学生作业id
         * @param status        状态
         */
        void getExamPreview(String courseOpenId, String homeworkId, String stuHomeworkId, String status);
    }
}
