/*
 * Declares getSchoolList, which SearchSchoolActivity calls on refresh, and the
 * getSchoolListSuccess callback it implements to rebuild its list.
 */
package com.rallevel.app_zjy.widget.searchschool;

import android.content.Context;

import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface SearchSchoolContract {
    interface IView extends BaseView {
        void getSchoolListSuccess();
    }

    interface IPresenter extends BasePresenter<IView> {
        void getSchoolList(Context mContext);
    }
}
