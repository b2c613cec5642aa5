/*
 * Pairs the home screen with its presenter: getIndexData requests the index, and the view receives
 * it through getIndexDataSuccess.
 */
package com.rallevel.app_icve.app.main;

import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface IcveContract {

    interface View extends BaseView {

        void getIndexDataSuccess(BeanIcveMainBase base);
    }

    interface Presenter extends BasePresenter<View>{
        void getIndexData();
    }
}
