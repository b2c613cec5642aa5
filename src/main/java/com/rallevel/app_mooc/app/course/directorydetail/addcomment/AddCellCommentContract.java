/*
 * Pairs the add-entry screen with its presenter, which saves one reply and reports success back.
 */
package com.rallevel.app_mooc.app.course.directorydetail.addcomment;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddCellCommentContract {
    interface View extends BaseView {

        void saveAllReplySuccess(BeanBase beanBase);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The fragment passes its dType as showtype, "1" or "0" as isOpen, and the attachment list
         * as JSON in docs.
         */
        void saveAllReply(String categoryid, String relateobjectid, String content, String classid, int showtype, String isOpen, int score,String docs);

    }
}
