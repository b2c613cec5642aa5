/*
 * Pairs the screen and presenter for a running brainstorm: the presenter takes a brainstorm id and
 * sends close or reply-status requests, and each successful result comes back through the matching
 * View callback.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.inbrainstorm;

import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormReplyBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface InBrainStormContract {

    interface View extends BaseView {
        void closeBrainStormSuccess(BeanBase beanBase);
        void getBrainStormStuInfoSuccess(BeanBrainStormReplyBase beanBrainStormReplyBase);
    }

    interface Presenter extends BasePresenter<InBrainStormContract.View> {
        void closeBrainStorm(String brainStormId);
        void getBrainStromStuInfo(String brainStormId);
    }
}
