/*
 * Pairs a view and presenter for joining an open class by invitation code; the presenter takes the
 * code and reports back through one of two success callbacks.
 */
package com.rallevel.app_zjy.app.main.student.joinclass;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface StuJoinOpenClassContract {
    interface View extends BaseView{

        void stuJoinOpenClassByCodeSuccess(BeanBase beanBase);

        void stuJoinOpenClassByCodeSecondSuccess(BeanBase beanBase);

    }

    interface Presenter extends BasePresenter<View>{
        void stuJoinOpenClassByCode(String code);
    }
}
