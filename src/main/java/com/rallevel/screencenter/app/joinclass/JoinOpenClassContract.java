/*
 * Lets the invite-code screen ask its presenter to join an open class by code. The screen then
 * receives one of two success callbacks.
 */
package com.rallevel.screencenter.app.joinclass;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface JoinOpenClassContract {

    interface View extends BaseView {
        /**
         * The fragment only toasts on this callback, but toasts and closes the screen on the
         * second one.
         */
        void stuJoinOpenClassByCodeSuccess(BeanBase beanBase);
        void stuJoinOpenClassByCodeSecondSuccess(BeanBase beanBase);
    }

    interface Presenter extends BasePresenter<View> {
        void stuJoinOpenClassByCode(String inviteCode);
    }

}
