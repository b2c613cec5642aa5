/*
 * Declares both sides of the comment screen's presenter and view. The presenter takes page loads,
 * reply saves and deletions and reports back through the view's matching success callbacks;
 * failures go through the view methods it inherits.
 */
package com.rallevel.app_mooc.app.course.directorydetail.comment;

import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledCommentBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface CellCommentContract {

    interface View extends BaseView {

        void getCellCommentDataSuccess(BeanCelledCommentBase data);

        void saveAllReplySuccess(BeanBase bean);

        void deleteCommentSuccess(BeanBase bean);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * page starts at 1, and the fragment resets it to 1 on every refresh.
         */
        void getCellCommentData(String courseOpenId, String cellId, int dType, int page);

        void saveAllReply(String courseOpenId, String cellId, String categoryId, String cellName, int star, String content, int dType, String parentId);

        void deleteComment(int dType, String replayId);
    }
}
