/*
 * Pairs the reply-list screen with its presenter: the presenter loads a page of replies for a
 * topic, toggles a vote, deletes and adds replies, and the view receives the reply page, the vote
 * result with its position, or the result of a delete or add.
 */
package com.rallevel.app_mooc.app.course.discuss.commentreply;

import com.rallevel.app_mooc.bean.discuss.BeanCommentReplyBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface CommentReplyContract {


    interface View extends BaseView {
        void getComReplySuccess(BeanCommentReplyBase base);

        void likeSuccess(int position, int isVotes);

        void deleteOrAddReplySuccess(BeanBase base);
    }

    interface Presenter extends BasePresenter<CommentReplyContract.View> {

        void getDiscussReply(int page, String tipicId);

        boolean addAndCancelVotes(String courseOpenId, String parentReplyId, int votes, int moth);

        void deleteReply(String replyId);

        void addTopicReply(String courseOpenId, String topicId, String content, String url);
    }
}
