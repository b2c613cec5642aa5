/*
 * Pairs a view and a presenter for one course cell's discussion list: the presenter loads the list
 * or deletes an entry, and reports back through the view callbacks only when the server answers
 * with success.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbslist;

import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSListBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface CellBBSListContract {
    interface IView extends BaseView {
        void getCellBBSListSuccess(BeanCellBBSListBase beanCellBBSListBase);

        void deleteCommentSuccess(BeanBase beanBase);

    }

    interface IPresenter extends BasePresenter<IView> {
        void getCellBBSList(String courseOpenId, String openClassId, String cellId, int type);

        void deleteComment(String id, int index, int type);
    }
}
