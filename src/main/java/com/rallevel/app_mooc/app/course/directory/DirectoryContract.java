/*
 * Declares the directory screen's requests and their callbacks: the process list per course, the
 * cell list per process, the topic list per cell, and loading one resource. Each request is
 * answered by a matching success method on the view.
 */
package com.rallevel.app_mooc.app.course.directory;

import com.rallevel.app_mooc.bean.res.BeanMoocCell;
import com.rallevel.app_mooc.bean.res.BeanMoocProcess;
import com.rallevel.app_mooc.bean.res.BeanMoocRes;
import com.rallevel.app_mooc.bean.res.BeanMoocTopic;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface DirectoryContract {

    interface Presenter extends BasePresenter<View> {
        void getProcessList(String courseId);

        void getCellList(String courseId, String processId);

        void getTopicList(String courseId, String cellId);

        void loadRes(String classId, String cellId, String resId);
    }

    interface View extends BaseView {
        void getProcessListSuccess(BeanMoocProcess data);

        void getCellListSuccess(BeanMoocCell data);

        void getTopicListSuccess(BeanMoocTopic data);

        /**
         * Gets back the classId and cellId passed to loadRes alongside the resource bean.
         */
        void loadResSuccess(BeanMoocRes bean, String classId, String cellId);
    }

}
