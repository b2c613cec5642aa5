/*
 * Pairs view and presenter for creating a sign-in: addSign takes the request as a JSON string, and
 * addSignSuccess receives the parsed result.
 */
package com.rallevel.faceteach.app.teacher.sign.addsign;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanAddSignInfoBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddSignContract {
    interface View extends BaseView {
        void addSignSuccess(BeanAddSignInfoBase bean);
    }
    interface Presenter extends BasePresenter<AddSignContract.View> {
        void addSign(String info);
    }
}
