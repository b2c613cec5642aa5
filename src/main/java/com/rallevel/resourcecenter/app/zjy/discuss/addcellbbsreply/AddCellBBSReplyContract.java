/*
 * Pairs the reply screen's view, which is told when a reply is saved, with the presenter that
 * sends one.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.addcellbbsreply;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddCellBBSReplyContract {


    interface IView extends BaseView {

        void addCellReplySuccess(BeanBase data);

    }

    interface IPresenter extends BasePresenter<IView> {

        /**
         * json is the serialized reply, and the presenter passes currentIndex on to the service
         * call as it is.
         */
        void addCellReply(String json, int currentIndex);

    }
}
