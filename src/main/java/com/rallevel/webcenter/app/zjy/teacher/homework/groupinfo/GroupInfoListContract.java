/*
 * Links the group list screen to its data source: the presenter offers two queries keyed by the
 * same four homework identifiers, and both report results through the single view callback.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo;

import com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.bean.BeanGroupBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface GroupInfoListContract {
    interface View extends BaseView{
        /**
         * Both presenter queries, read and unsubmitted alike, deliver their result here.
         */
        void getReadGroupHKListSuccess(BeanGroupBase data);
    }
    interface Presenter extends BasePresenter<View>{
        /**
         * state is the fragment's status value and is sent to the server unchanged as a filter.
         */
        void getReadGroupHKList(String courseOpenId, String openClassId, String homeworkId, String homeworkTermTimeId, int state);
        void getUnSubmitGroupHKList(String courseOpenId, String openClassId, String homeworkId, String homeworkTermTimeId);
    }
}
