/*
 * Declares the MVP pair for an exam's student list. The presenter loads the list, marks a student
 * with a score, rejects a submission and asks for unsubmitted students. The view has success
 * callbacks for the loaded list, a marking result and a rejection.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam.info;

import com.rallevel.webcenter.app.zjy.teacher.exam.BeanExamBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface InfoListContract {
    interface View extends BaseView {
        void getReadStuListSuccess(BeanExamStuBase data);

        void markingStuExamSuccess(BeanBase data);

        void rejectSuccess(BeanBase data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes the whole exam entry plus a status value, which matches the 1-based tab status
         * that ExamInfoFragment gives each list.
         */
        void getExamReadStuList(BeanExamBase.BeanExam exam, int ztRelease);

        void markingStuExam(String examStuId, String ykt_id, String ykt_name, String paper_id, String ykt_member_id, double score);

        void rejectExam(String exam_stu_id);

        void getExamUnSubmitList(String paper_id, String ykt_id, String ykt_member_id, String ykt_task_id);
    }
}
