/*
 * Declares the view and presenter pair for sending a reply: the presenter's saveReply takes the
 * reply text, course identifiers and a serialized attachment list, and reports success back
 * through saveReplySuccess.
 */
package com.rallevel.app_mooc.app.course.directorydetail.comment.addreply;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddCellChildReplyContract {

    interface View extends BaseView{

        void saveReplySuccess(BeanBase result);
    }
    interface Presenter extends BasePresenter<View>{

        public void saveReply(String categoryId,String courseCellId,String content,String courseOpenId,int d,String discussionId,
                              String topicName,String userId,int fromType,String replyId,String docsInfo);
    }
}
