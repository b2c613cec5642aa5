/*
 * Declares the hand-select screen contract: the view receives the full student list and the save
 * result, and the presenter loads that list and saves the chosen students.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask.handselect;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanAllAskStuListBase;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanSaveQuizStuBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

/**
 * 契约接口
 */
public interface HandSelectContract {

    interface View extends BaseView {

        void getAllAskStuListSuccess(BeanAllAskStuListBase base);

        void saveQuizStuSuccess(BeanSaveQuizStuBase base);
    }

    interface Presenter extends BasePresenter<HandSelectContract.View> {

        void getAllAskStuList(String courseOpenId,String classId,String askId,String orderColomn,String isAsc,String stuNo);

        /**
         * stuIds holds the selected student ids joined by commas.
         */
        void saveQuizStu(String quizId, int stuOrderType, String stuIds, int openAnswer);
    }
}
