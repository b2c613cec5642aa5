/*
 * Pairs the ask-end view and presenter: the presenter loads the asked-student list for an ask id
 * and saves one student's score, and the view gets each successful reply through the matching
 * success callback.
 */
package com.rallevel.faceteach.app.teacher.ask.askend;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AskEndContract {
    interface View extends BaseView {

        void getStuAskedListSuccess(BeanStuAskListBase beanStuAskListBase);

        void saveStuAskScoreSuccess(BeanBase beanBase);

    }

    interface Presenter extends BasePresenter<View> {

        void getStuAskedList(String askId);

        void saveStuAskScore(String value, String id, String mAskId);

    }
}
