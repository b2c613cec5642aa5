/*
 * Declares the password reset contract: the presenter takes a student id, and the view is told of
 * success with the server's response.
 */
package com.rallevel.app_zjy.app.classes.detail.more.stumananer.studentdetail;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface StudentMangerDetailContract {
    interface View extends BaseView {
        void resetStuPasswordSuccess(BeanBase base);
    }

    interface Presenter extends BasePresenter<View> {
        void resetStuPassword(String stuId);
    }
}
