/*
 * Pairs four submit calls, each taking a request body as a JSON string, with four success
 * callbacks that each receive a BeanBase. The form fragment implements the view side and uses the
 * callbacks to close itself and announce the new post.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.addcellbbs;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddCellBBSContract {

    interface IView extends BaseView {
        void addCellAskAnswerSuccess(BeanBase beanBase);

        void addCellCommentSuccess(BeanBase beanBase);

        void addCellErrorSuccess(BeanBase beanBase);

        void addCellNoteSuccess(BeanBase beanBase);
    }

    interface IPresenter extends BasePresenter<IView> {
        //问答
        void addCellAskAnswer(String json);

        //评价
        void addCellComment(String json);

        //纠错
        void addCellError(String json);

        //笔记
        void addCellNote(String json);
    }
}
