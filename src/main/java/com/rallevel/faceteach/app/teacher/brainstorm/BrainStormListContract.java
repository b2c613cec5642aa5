/*
 * Pairs the brainstorm list screen with its presenter. The presenter loads or deletes the
 * brainstorms of a teaching session, and calls the view's success callbacks only for responses
 * whose code is 1.
 */
package com.rallevel.faceteach.app.teacher.brainstorm;

import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface BrainStormListContract {
    interface View extends BaseView {
        void getBrainStormListSuccess(BeanBrainStormBase beanBrainStormBase);

        void delBrainStormSuccess(BeanBase beanBase);
    }


    interface Presenter extends BasePresenter<View> {
        void getBrainStormList(String teachId);

        void delBrainStorm(String flexibleId, String courseOpenId, String teachId);
    }
}
