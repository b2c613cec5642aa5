/*
 * Pairs the homework-history view with its presenter: the presenter fetches a student's records by
 * open class, homework and term-time ids, and the view receives them through
 * getHomeworkStuRecordSuccess.
 */
package com.rallevel.webcenter.app.zjy.student.homework.history;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanStuHomeworkRecordBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface HistoryListContract {
    interface View extends BaseView {
        void getHomeworkStuRecordSuccess(BeanStuHomeworkRecordBase base);
    }

    interface Presenter extends BasePresenter<View> {
        void getHomeworkStuRecord(String openClasId, String homeworkId, String homeworkTermTimeId);
    }
}
