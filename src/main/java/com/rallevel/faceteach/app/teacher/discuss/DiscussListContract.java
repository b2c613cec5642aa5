/*
 * Pairs the screen callbacks with the requests that trigger them. A getDiscussList request ends in
 * getDiscussListSuccess, a delDiscuss request ends in delDiscussSuccess, and a failure code ends
 * in BaseView's showMessage.
 */
package com.rallevel.faceteach.app.teacher.discuss;

import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussListBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface DiscussListContract {

    interface View extends BaseView {
        void getDiscussListSuccess(BeanDiscussListBase bean);

        void delDiscussSuccess(BeanBase bean);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The fragment passes the face-teach session id as openId and the class state as a decimal
         * string.
         */
        void getDiscussList(String openId, String classState);

        void delDiscuss(String id,String courseOpenId,String flexibleId);

    }
}
