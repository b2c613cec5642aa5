/*
 * Defines the contract for the project-or-school filter list. The view asks the presenter for one
 * page through getProjectAndSchool. The presenter passes each response whose code is 1 back
 * through getProjectAndSchoolSucess, and it shows the message of any other response.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.filterlist;

import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveFilterBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface IcveFilterContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * type selects projects (1) or schools (any other value); the fragment passes null for
         * schoolname in every call shown.
         */
        void getProjectAndSchool(int type, String schoolname, int page);
    }

    interface View extends BaseView {
        void getProjectAndSchoolSucess(BeanIcveFilterBase bean);
    }
}
