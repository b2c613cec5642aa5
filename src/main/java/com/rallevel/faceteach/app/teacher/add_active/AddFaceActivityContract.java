/*
 * Declares the view and presenter contract for saving a face-teaching activity. The view is told
 * when a save succeeds. The presenter takes the activity bean either with a class state or on its
 * own.
 */
package com.rallevel.faceteach.app.teacher.add_active;

import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddFaceActivityContract {

    interface View extends BaseView {

        void saveSuccess(BeanBase beanBase);
    }

    interface Presenter extends BasePresenter<View> {

        void saveActivity(BeanZjyFaceTeachBase.BeanZjyFaceTeach zjyFaceTeach, int classState);

        void addFaceTeachRequire(BeanZjyFaceTeachBase.BeanZjyFaceTeach zjyFaceTeach);
    }
}
