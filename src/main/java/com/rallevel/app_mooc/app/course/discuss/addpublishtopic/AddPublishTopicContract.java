/*
 * Pairs a view and presenter for publishing a discussion topic: the presenter takes topic fields
 * plus a serialized document list; the view receives the successful reply.
 */
package com.rallevel.app_mooc.app.course.discuss.addpublishtopic;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddPublishTopicContract {
    interface View extends BaseView {
        void addPublishTopicSuccess(BeanBase beanBase);
    }
    interface Presenter extends BasePresenter<AddPublishTopicContract.View> {
        void addPublishTopic(String opentid,String topicid,String title,String content,String doclist);
    }
}
