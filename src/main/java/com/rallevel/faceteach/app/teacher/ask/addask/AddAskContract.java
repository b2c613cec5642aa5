/*
 * Pairs the quiz-creation presenter, which takes the quiz as a JSON string, with the view that
 * receives the server reply on success.
 */
package com.rallevel.faceteach.app.teacher.ask.addask;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddAskContract {

    interface Presenter extends BasePresenter<View>{

        void addQuiz(String jsonQuiz);
    }

    interface View extends BaseView{

        void addQuizSuccess(BeanBase bean);

    }
}
