/*
 * Declares both sides of the group homework review screen. Presenter lists the requests the
 * fragment can trigger, and View lists the callbacks that receive each result. GroupReviewFragment
 * implements View and drives a GroupReviewPresenter through these calls, and each request has a
 * matching success callback.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupreview;

import com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.bean.BeanGroupMemberBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public class GroupReviewContract {
    interface View extends BaseView{
        void getHomeworkPreviewSuccess(BeanGroupHomeworkBase result);

        void rejectHomeworkSuccess(BeanBase result);

        void reviewHomeworkSuccess(BeanBase result);

        void setAllStuScoreByGroupHK(BeanBase result);

        /**
         * flag returns the value passed to setOneStuScoreByGroupHK: the fragment sends 1 when a
         * student is left unmarked and 0 when a score is given.
         */
        void setOneStuScoreByGroupHK(BeanBase result, int flag);

        void getClassGroupMemberSuccess(BeanGroupMemberBase result);
    }

    interface Presenter extends BasePresenter<GroupReviewContract.View>{
        void getFileGroupHKPreview(String courseOpenId, String openClassId, String homeworkId, String homeworkTermTimeId, String groupId);

        void rejectHomework(String openClassId, String courseOpenId, String groupId, String groupTaskGroupId, String homeworkId, String homeworkTermTimeId);

        /**
         * s is the comment text the teacher typed in the fragment's comment field, and it may be
         * empty.
         */
        void reviewHomework(String groupTaskGroupId, String s);

        void getClassGroupMember(String courseOpenId, String openClassId, String groupId, String homeworkId, String homeworkTermTimeId);

        void setAllStuScoreByGroupHK(String openClassId, String groupId, String groupTaskGroupId, String homeworkId, String homeworkTermTimeId, String score);

        /**
         * The score is passed as text. flag marks whether the student is set as unmarked (1) or
         * given a score (0).
         */
        void setOneStuScoreByGroupHK(String openClassId, String groupId, String groupTaskGroupId, String homeworkId, String homeworkTermTimeId, String score, String stuNo, int flag);
    }
}
