/*
 * Pairs the ask-list screen with its presenter: the presenter loads and deletes asks for a course
 * and face-teach session and reports back through the View callbacks.
 */
package com.rallevel.faceteach.app.teacher.ask;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanAskListBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AskListContract {
    interface View extends BaseView {
        void getAskListSuccess(BeanAskListBase base);
        void delQuizSuccess(BeanBase base);
    }

    interface Presenter extends BasePresenter<View> {
        void getAskList(String courseOpenId,String faceTeachId);
        void delQuiz(String quizId,String courseOpenId,String faceTeachId);
    }

}
