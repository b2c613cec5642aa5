/*
 * Declares the view and presenter pair for posting a reply: the presenter takes the request JSON,
 * and the view receives the successful response.
 */
package com.rallevel.faceteach.app.common.require.reply;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ReplyRequireContract {

    interface View extends BaseView {

        void addDiscussReplySuccess(BeanBase beanBase);
    }

    interface Presenter extends BasePresenter<View> {

        void addDiscussReply(String json);
    }
}
