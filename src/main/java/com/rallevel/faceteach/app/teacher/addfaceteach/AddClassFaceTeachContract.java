/*
 * Pairs a presenter that posts a prepared JSON string to create a face-teaching record with a view
 * that is told when that request succeeds.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddClassFaceTeachContract {
    interface Presenter extends BasePresenter<View>{
        void addFaceTeach(String jsonString);
    }

    interface View extends BaseView{
        void addFaceTeachSuccess(BeanBase bean);

    }
}
