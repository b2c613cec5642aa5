/*
 * Pairs the history screen's presenter and view: getHomeworkStuRecord starts the fetch of
 * submission records, and the view gets the parsed response back through
 * getHomeworkStuRecordSuccess.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.history;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanStuHomeworkRecordBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface HistoryListContract {
    interface Presenter extends BasePresenter<View>{
        void getHomeworkStuRecord(String openClassId,String homeworkId, String termTimeId);
    }

    interface View extends BaseView{
        void getHomeworkStuRecordSuccess(BeanStuHomeworkRecordBase base);
    }
}
