/*
 * Declares the contract for reviewing a student's homework submission. The presenter loads that
 * student's file preview, grades or rejects a submission, and deletes commentary files. The view
 * gets a success callback carrying the response bean for each result.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.annexreview;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanPreviewAnnexBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.info.BeanHomeworkStuBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ReviewContract {
    interface View extends BaseView {
        void getHomeworkPreviewSuccess(BeanPreviewAnnexBase base);
        void reviewHomeworkSuccess(BeanBase base);
        void rejectHomeworkSuccess(BeanBase base);
        void getUnReadStuListSuccess(BeanHomeworkStuBase base);
        /**
         * fileId is the id passed to deleteCommentaryFileById, so the view knows which row was
         * removed.
         */
        void deleteSuccess(BeanBase base, String fileId);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Unlike the plain preview contract's single homework id, this preview is picked by
         * homework, class, record and student ids.
         */
        void getStuFileHomeworkPreview(String homeworkId, String classId, String recordId,String stuId);
        /**
         * Scores are passed as a string, along with the comment text.
         */
        void reviewHomework(String objectId,String stuId,String corrScores,String comment);
        void rejectHomework(String objectId);
        void deleteCommentaryFileById(String id);

    }
}
