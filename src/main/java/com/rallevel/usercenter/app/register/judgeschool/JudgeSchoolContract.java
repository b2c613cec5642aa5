/*
 * Pairs the school-check screen with its presenter. The presenter runs a user number check and a
 * school lookup, and reports back through the view's success and failure callbacks.
 */
package com.rallevel.usercenter.app.register.judgeschool;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface JudgeSchoolContract {

    interface View extends BaseView {

        void checkUserNumSuccess(BeanBase bean);
        void selectSchoolSuccess(BeanBase bean);
        void selectSchoolFail(BeanBase bean);
    }

    interface Presenter extends BasePresenter<JudgeSchoolContract.View>{
        void checkUserNum(String schoolId, String userName, String realName, int userType);
        void selectSchool(String schoolId);
    }

}
