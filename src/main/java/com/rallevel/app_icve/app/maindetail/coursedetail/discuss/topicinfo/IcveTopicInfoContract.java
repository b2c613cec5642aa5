/*
 * Pairs the topic page's view callbacks with the presenter requests that trigger them. Each
 * presenter call leads, on success, to the matching view method, such as praise to praiseSuccess
 * and topicInfo to topicInfoSuccess.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.discuss.topicinfo;

import com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean.BeanIcvePraiseBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean.BeanIcveTopicInfoBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

/**
 * Contract of a discussion topic's page: the topic with its replies, praise, reply and delete.
 */
public interface IcveTopicInfoContract {
    interface View extends BaseView {
        void topicInfoSuccess(BeanIcveTopicInfoBase bean);

        void praiseSuccess(BeanIcvePraiseBase bean);

        void deletePraiseSuccess(BeanIcvePraiseBase bean);

        void saveReplySuccess(BeanBase bean);

        void deleteReplySuccess(BeanBase bean);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Pages start at 1. The view replaces its list for page 1 and appends the replies of later
         * pages.
         */
        void topicInfo(String topicId, int page);

        void praise(String topicId);

        void deletePraise(String praiseId);

        void saveReply(String topicId, String content, int replyLevel, String pid);

        void deleteReply(String replyId);
    }
}
