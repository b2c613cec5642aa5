/*
 * Pairs a presenter call that sets an entry's accepted state by id with the view callback it
 * invokes on success.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbserror;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface CellBBSErrorContract {
    public interface IView extends BaseView {
        void acceptErrorSuccess(BeanBase bean);
    }

    public interface IPresenter extends BasePresenter<IView> {
        void acceptError(String id, int isAccept);
    }
}
