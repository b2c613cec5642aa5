/*
 * Pairs the vote editor screen with its presenter. The presenter saves or publishes a vote and
 * loads an existing one, and the view gets the results through addVoteSuccess and
 * getVoteInfoSuccess.
 */
package com.rallevel.faceteach.app.teacher.vote.add;

import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteInfo;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddVoteContract {
    interface IView extends BaseView{
        //增加成功
        void addVoteSuccess(String id, boolean hadChecked);
        //获取投票的详情
        void getVoteInfoSuccess(BeanVoteInfo.VoteInfo voteInfo);
    }
    interface IPresenter extends BasePresenter<IView>{
        //保存或发起投票
        void addFaceTeachVote(BeanVoteInfo.VoteInfo info, int classState);
        //获取投票的详情
        void getVoteInfo(String faceTeachId, String courseOpenId, String schoolId, String voteId);
    }
}
