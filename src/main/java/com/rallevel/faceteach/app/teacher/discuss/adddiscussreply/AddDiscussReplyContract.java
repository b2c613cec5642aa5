/*
 * Declares the MVP pair for posting a discussion reply: the presenter takes the request body as a
 * JSON string and reports success back to the view.
 */
package com.rallevel.faceteach.app.teacher.discuss.adddiscussreply;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddDiscussReplyContract {
    interface View extends BaseView {

        void addDiscussReplySuccess(BeanBase base);
    }

    interface Presenter extends BasePresenter<View> {
        void addDiscussReply(String json);
    }
}
