/*
 * Defines the MVP contract for loading and saving the time settings of one homework or one exam.
 * The presenter runs each request and, on a successful answer, reports back through the matching
 * View callback.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.settime;

import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanExamTimeInfoBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanHomeworkTimeInfoBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface SaveTimeInfoContract {
    /**
     * The presenter calls these callbacks only when the server answers with code 1; any other
     * answer goes to showMessage from the base view instead.
     */
    interface View extends BaseView {
        void getHomeworkTimeInfoSuccess(BeanHomeworkTimeInfoBase data);

        void saveHomeworkTimeInfoSuccess(BeanBase data);

        void getExamTimeInfoSuccess(BeanExamTimeInfoBase data);

        void saveExamTimeInfoSuccess(BeanBase data);

    }

    /**
     * The two save methods take the request body as a JSON string that the view has already
     * serialized.
     */
    interface Presenter extends BasePresenter<View> {
        void getHomeworkTimeInfo(String openClassId, String homeworkId, String homeworkTermtimeId);

        void saveHomeworkTimeInfo(String jsonStr);

        void getExamTimeInfo(String openClassId, String examId, String termtimeId);

        void saveExamTimeInfo(String jsonStr);

    }
}
