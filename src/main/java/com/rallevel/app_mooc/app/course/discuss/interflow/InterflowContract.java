/*
 * Sets out the view and presenter roles for the discussion-topic list. The presenter loads a page
 * of topics or deletes one. It reports back through the view's two success callbacks.
 */
package com.rallevel.app_mooc.app.course.discuss.interflow;

import com.rallevel.app_mooc.bean.discuss.BeanTopicReplyBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface InterflowContract {
    interface View extends BaseView {
        void getInterflowSuccess(BeanTopicReplyBase topicReplyBase);
        void deleteTopicSuccess(BeanBase beanBase);
    }

    interface Presenter extends BasePresenter<View> {
        void getDiscussTopic(int page, String courseId, String type, String keyword, String stutype);
        void deleteTopic(String commontId);
    }
}
