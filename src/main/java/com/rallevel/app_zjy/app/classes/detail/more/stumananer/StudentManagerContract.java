/*
 * Pairs the student list screen with its presenter: the view receives a class's members, and the
 * presenter fetches them by open class id and name filter.
 */
package com.rallevel.app_zjy.app.classes.detail.more.stumananer;

import com.rallevel.app_zjy.bean.BeanStudentBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface StudentManagerContract {
  interface View extends BaseView {
    void getStudentSuccess( BeanStudentBase bean );
  }

  interface Presenter extends BasePresenter<View> {
    void getClassMemberList( String openClassId, String stuName );
  }
}
