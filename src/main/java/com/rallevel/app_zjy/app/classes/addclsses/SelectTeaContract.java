/*
 * MVP contract for teacher selection: the presenter fetches pages by school, page index and a text
 * filter, and the view receives each loaded BeanTeacherBase.
 */
package com.rallevel.app_zjy.app.classes.addclsses;

import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface SelectTeaContract {
    interface IView extends BaseView {
        void getTeacherListSuccess(BeanTeacherBase o);
    }

    interface IPresenter extends BasePresenter<IView> {
        void getSchoolTeacherList(String mSchoolId, int mCurrentPage, String mSortType);
    }
}
