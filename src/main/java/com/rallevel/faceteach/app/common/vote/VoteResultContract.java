/*
 * Declares the presenter and view pair for the vote result screen. The presenter is asked by vote
 * id to fetch the result or to close the vote, and it answers through the matching success
 * callback on the view.
 */
package com.rallevel.faceteach.app.common.vote;

import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteInfo;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface VoteResultContract {

    interface IPresenter extends BasePresenter<VoteResultContract.IView> {

        void getFaceTeachVoteResult(String id);

        void closeVote(String id);
    }

    interface IView extends BaseView {
        //getFaceTeachVoteResult
        void getFaceTeachVoteResultSuccess(BeanVoteInfo data);

        //closeVote
        void closeVoteSuccess(BeanBase data);
    }
}
