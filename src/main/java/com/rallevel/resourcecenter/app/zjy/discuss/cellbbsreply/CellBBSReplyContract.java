/*
 * Pairs a view and a presenter for reply lists. The presenter fetches replies by an id string, and
 * the view receives the parsed result when the fetch succeeds.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbsreply;

import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSReplyBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface CellBBSReplyContract {


    interface IView extends BaseView {
        void getCellBBSReplyListSuccess(BeanCellBBSReplyBase bbsReplyBase);

    }


    interface IPersenter extends BasePresenter<CellBBSReplyContract.IView> {


        void getCellBBSReplyList(String cellBBSListBase);
    }

}
