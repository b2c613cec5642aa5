/*
 * Contract between the discussion reply screen and its presenter. The presenter takes a discussion
 * id (plus student and score for grading) for each request. It loads the reply list, saves a
 * student's score or ends the discussion, and reports each success through the matching view
 * callback.
 */
package com.rallevel.faceteach.app.teacher.discuss.discussreply;

import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussReplyBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface DiscussReplyContract {
    interface View extends BaseView {
        void getDiscussReplyListSuccess(BeanDiscussReplyBase bean);

        void saveStuDiscussScoreSuccess(BeanBase bean);

        void overDiscussSuccess(BeanBase bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getDiscussReplyList(String discussId);

        void saveStuDiscussScore(String studentId, String discussId, String performance);

        void overDiscuss(String discussId);
    }


}
