/*
 * Pairs a presenter with a view. The presenter requests a class's activity list by state and
 * course, and a cell's info by cell and class ids. The view receives each result as a bean through
 * one matching success callback per request.
 */
package com.rallevel.faceteach.app.student;

import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.BeanZjyCellInfoBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface LessonTeachContract {

    interface Presenter extends BasePresenter<LessonTeachContract.View> {
        void getStuFaceActivityList(String openClassId, int state, String courseOpenId);
        void getCellInfoByCellId(String cellId, String openClassId);
    }

    interface View extends BaseView {
        void StuFaceActivityListSuccess(BeanStuClassActivityBase teach);
        void getCellInfoByCellIdSuccess(BeanZjyCellInfoBase teach);
    }
}
