/*
 * Declares the calls between the shake/hand ask screen and its presenter. The presenter loads the
 * answer list, ends the ask and saves scores, and the view receives one success callback for each
 * of these requests.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ShakeHandContract {
    interface View extends BaseView {
        void getStuAskedListSuccess(BeanStuAskListBase askListBase);

        void overAskSuccess(BeanBase beanBase);

        void saveStuAskScoreSuccess(BeanBase beanBase);
    }

    interface Presenter extends BasePresenter<View> {

        void getStuAskedList(String askId);

        void overAsk(String askId);

        /**
         * stuId may be a single student id or a comma-separated list of ids for batch scoring.
         */
        void saveStuAskScore(String score,String stuId, String askId);
    }
}
