/*
 * Pairs the rob-answer presenter with its view. Each of the three presenter requests (loading
 * answered students, ending the ask and saving a student's score) has a matching success method on
 * View, which RobAskFragment implements.
 */
package com.rallevel.faceteach.app.teacher.ask.robask;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface RobAskContract {

    interface Presenter extends BasePresenter<RobAskContract.View> {
        void getStuAskedList(String askId);

        void overAsk(String askId);

        void saveStuAskScore(String score,String stuAskedId,String askId);
    }

    interface View extends BaseView {
        void getStuAskedListSuccess(BeanStuAskListBase beanStuAskListBase);

        void overAskSuccess(BeanBase beanBase);

        void saveStuAskScoreSuccess(BeanBase beanBase);
    }
}
