/*
 * Pairs the presenter's three requests (load one class, save a class from JSON text, list terms)
 * with the view callbacks that receive each result.
 */
package com.rallevel.app_zjy.app.classes.create;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface CreateClassContract {
    interface Presenter extends BasePresenter<View> {
        void getOpenClassInfo(String openClassId);
        void saveOpenClassInfo(String jsonTxt);
        void getTermList();
    }

    interface View extends BaseView {

        void getOpenClassInfoSuccess(BeanClassInfoBase bean);


        void saveOpenClassInfo(BeanBase bean);


        void getTerListSuccess(BeanTermBase bean);
    }
}
