/*
 * Pairs a view with a presenter. The presenter either saves a score for students or loads
 * brainstorm replies, and each request has a matching success callback on the view.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply;

import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormReplyBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface BrainStormReplyContract {
    interface View extends BaseView {
        void saveStuStormScoreSuccess(BeanBase bean);

        void getBrainStromStuInfoSuccess(BeanBrainStormReplyBase bean);
    }

    interface Presenter extends BasePresenter<View> {
        void saveStuStormScore(String stuIds, String score);

        void getBrainStromStuInfo(String brainStormId);
    }
}
