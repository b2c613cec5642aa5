/*
 * The vote list screen's contract: the presenter loads or deletes votes for a session, and the
 * view receives the list or a signal that a delete succeeded.
 */
package com.rallevel.faceteach.app.teacher.vote;

import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteInfo;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface VoteListContract {

    interface IPresenter {
        void getVoteList(String openClassId, String courseId, String openClassIds, int classState);

        void deleteVote(String openClassId, String courseId, String voteId);
    }

    interface IView extends BaseView {
        void getVoteListSuccess(List<BeanVoteInfo.VoteInfo> mAiModelInfo);

        void deleteVoteSuccess();
    }

}
