/*
 * Pairs the student-list presenter and view: the presenter loads students for a homework and tab
 * type, submits a mark with score, remark and file ids, and loads unsubmitted entries, while the
 * view gets back the list, the mark result and the reject result.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.info;

import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface InfoListContract {
    interface Presenter extends BasePresenter<View>{
        void getReadStuList(BeanZjyHomeworkBase.BeanHomework homework, int type);
        void markingStuHomework(String homeworkStuId, String stuId, String homeworkId, String openClassId, String remark, String fileIds, double markScore);
        void getUnSubmitList(String homeworkId, String stuId, String personId, String openClassId);
    }

    interface View extends BaseView{
        void getReadStuListSuccess(BeanHomeworkStuBase bean);
        void markingStuHomeworkSuccess(BeanBase bean);
        void rejectHomeworkSuccess(BeanBase bean);
    }
}
