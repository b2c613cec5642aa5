/*
 * Declares the two sides of a cell's discussion list. The presenter loads a numbered page or
 * deletes an entry. The view receives the parsed page or the delete result, plus the message and
 * page-state calls it inherits from BaseView.
 */
package com.rallevel.app_mooc.app.course.directorydetail.interlocution;

import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledInterLocutionBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface CellInterLocutionContract {

    interface View extends BaseView {

        /**
         * 获取课程章节互动Data
         *
         * @param bean
         */
        void getCellInterLocutionDataSuccess(BeanCelledInterLocutionBase bean);


        /**
         * 删除评论
         *
         * @param bean
         */
        void deleteCommentSuccess(BeanBase bean);
    }

    /**
     * currentPage starts at 1; the fragment treats page 1 as a full reload and any higher page as
     * an append.
     */
    interface Presenter extends BasePresenter<CellInterLocutionContract.View> {

        /**
         * 获取课程章节互动Data
         *
         * @param courseOpenId
         * @param cellId
         */
        void getCellInterLocutionData(String courseOpenId, String cellId, int currentPage);

        /**
         * 删除评论
         *
         * @param dType
         * @param cellId
         */
        void deleteComment(int dType, String cellId);
    }
}
