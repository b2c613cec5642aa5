/*
 * Defines the two MVP roles for adding a discussion reply: the presenter takes a request string,
 * and the view is called back with the server response on success.
 */
package com.rallevel.faceteach.app.student.discuss.adddiscussreply;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddDiscussReplyContract {

    interface Presenter extends BasePresenter<View> {

        void addDiscussReply(String params);
    }

    interface View extends BaseView {

        void addDiscussReplySuccess(BeanBase bean);
    }
}
