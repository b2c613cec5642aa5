/*
 * Defines the contract for the "my courses" list. The view asks the presenter for one page through
 * getMyCouse. The presenter returns the result through getMyCouseSuccess.
 */
package com.rallevel.app_icve.app.maindetail.course;

import com.rallevel.app_icve.app.maindetail.course.bean.BeanIcveMyCourseBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface IcveMyCourseContract {
    interface Presenter extends BasePresenter<view> {
        /**
         * rt is the completion filter (UN_LEARNING_COMPLETION or LEARNING_COMPLETION), type is the
         * course type, and page counts from 1.
         */
        void getMyCouse(int rt, int type, int page);
    }

    interface view extends BaseView {
        void getMyCouseSuccess(BeanIcveMyCourseBase bean);
    }
}
