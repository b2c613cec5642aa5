/*
 * Pairs the invite-code screen with its presenter: the presenter takes a code and answers through
 * one of two success callbacks or BaseView's message path.
 */
package com.rallevel.screencenter.app.joinclass;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface StuJoinOpenClassContract {
    interface View extends BaseView {
        void stuJoinOpenClassByCodeSuccess(BeanBase beanBase);
        void stuJoinOpenClassByCodeSecondSuccess(BeanBase beanBase);

    }

    interface Presenter extends BasePresenter<View> {
        void stuJoinOpenClassByCode(String code);


    }
}
