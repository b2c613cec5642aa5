/*
 * Pairs TestListFragment with TestListPresenter. The presenter loads and deletes a class's tests,
 * and the view hears only of replies whose code is 1; other replies arrive as messages.
 */
package com.rallevel.faceteach.app.teacher.test;

import com.rallevel.faceteach.app.teacher.test.bean.BeanTestListBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface TestListContract {
    interface Presenter extends BasePresenter<TestListContract.View> {
        void getClassTestList(String courseOpenId,String teacherClassId,int selectionType);
        void delClassTest(String quizId,String courseOpenId,String teacherClassId) ;
    }

    interface View extends BaseView {
        void getClassTestListSuccess(BeanTestListBase listBase);
        void delClassTestSuccess(BeanBase base);
    }
}
