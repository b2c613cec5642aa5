/*
 * Declares the MVP pair for the list of students who did not join a brainstorm. The presenter
 * fetches the list, and the view receives the whole response.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.brainstormunjoinstu;

import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormUnJoinStuBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface BrainStormUnJoinStuContract {
    interface Presenter extends BasePresenter<View> {
        void getUnJoinStuList(String stormId, int tag);
    }
    interface View extends BaseView{
        void getUnJoinStuListSuccess(BeanBrainStormUnJoinStuBase beanBrainStormUnJoinStuBase);
    }
}
