/*
 * Pairs the scan screen's view callbacks with the presenter calls that decode a scanned text and
 * send a join request. The presenter answers through the view methods.
 */
package com.rallevel.screencenter.app.joinclass;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface JoinClassScanContract {
    interface View extends BaseView {
        void joinClassSuccess(BeanBase beanBase);
        void jumpScanResult(String code);
        void onError(String msg);
        /**
         * Receives an open-class id from the presenter. The fragment passes it straight back to
         * Presenter.addStuToClassFromIcve.
         */
        void addStuToClassFormIcveMooc(String openClassId);
        void addStuToClassFromIcveSuccess(BeanBase beanBase);
    }

    interface Presenter extends BasePresenter<View> {
        void joinClass(String inviteCode, String deCode);
        void delCode(String qrContent, int type);
        void addStuToClassFromIcve(String qrContent);
    }
}
