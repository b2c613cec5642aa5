/*
 * MVP contract for the shake screen: the presenter sends one quiz-selection save request, and the
 * view gets a success callback carrying the saved response.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask.shakeask;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanSaveQuizStuBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ShakeSelectContract {


    interface View extends BaseView {
        void saveQuizStuSuccess(BeanSaveQuizStuBase beanSaveQuizStuBase);
    }

    interface Presenter extends BasePresenter<View> {
        void saveQuizStu(String ykt_id, int quiz_status, String stu_ids, int num);
    }
}
