/*
 * Defines the contract between the project list screen and its presenter. The presenter's
 * getProfession loads the data, and the view receives it through getProfessionSuccess.
 */
package com.rallevel.app_icve.app.maindetail.profession;

import com.rallevel.app_icve.app.maindetail.profession.bean.BeanProfessionBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface IcveProfessionContract {
    public interface IView extends BaseView {
        void getProfessionSuccess(BeanProfessionBase beanProfessionBase);
    }
    public interface Presenter extends BasePresenter<IView> {
        void getProfession();
    }
}
