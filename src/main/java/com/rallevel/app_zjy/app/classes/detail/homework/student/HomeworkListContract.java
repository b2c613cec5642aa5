/*
 * Declares the two sides of the student homework list screen: the presenter fetches the list for a
 * course and class, and the view receives a successful response.
 */
package com.rallevel.app_zjy.app.classes.detail.homework.student;

import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface HomeworkListContract {
    interface View extends BaseView {
        /**
         * Called by the presenter only when the response code is 1.
         */
        void getHomeworkListSuccess(BeanStuListHomeworkBase bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getHomeworkList(String courseOpenId, String openClassId);
    }
}
