/*
 * Contract for a second sign-in list screen that only loads a session's sign-ins and receives them
 * as BeanSignBaseTwo.
 */
package com.rallevel.faceteach.app.teacher.sign;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanSignBaseTwo;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface SignListTwoContract {
    interface Presenter extends BasePresenter{
        void getCheckList(String teachId);
    }
    interface View extends BaseView{
        void getCheckListSuccess(BeanSignBaseTwo data);
    }
}
