/*
 * MVP contract for the single-reply detail screen: the presenter can fetch, delete or score one
 * reply, and the view receives one success callback for each of these calls.
 */
package com.rallevel.faceteach.app.teacher.discuss.discussreplydetail;

import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussDetailBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface DiscussReplyDetailContract {

    interface Presenter extends BasePresenter<View> {
        void delDiscussReply(String replyId);

        void getDiscussReply(String discussId, String replyId);

        /**
         * replyIds is a comma-terminated id string, and the score is sent as text.
         */
        void saveStuDiscussScore(String replyIds, String score, String mFaceTeachId);
    }

    /**
     * Failures are not part of this interface; the presenter reports them through the base view's
     * showMessage.
     */
    interface View extends BaseView {
        void delDiscussReplySuccess(BeanBase data);

        void getDiscussReplyDetailSuccess(BeanDiscussDetailBase data);

        void saveStuDiscussScoreSuccess(BeanBase data);
    }
}
