/*
 * Declares the MVP pair for the reply-detail screen. The presenter sends one student's score to
 * the server, and the view is told when the save succeeds.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.brainstormreplydetail;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface BrainStormReplyDetailContract {
    interface Presenter extends BasePresenter<View>{
        void saveStuStormScore(String stormStuId,String score);
    }
    interface View extends BaseView{
        void saveStuStormScoreSuccess(BeanBase beanBase);
    }
}
