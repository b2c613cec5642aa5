/*
 * Pairs the presenter requests that load, approve and ignore students waiting for class review
 * with the view callbacks each triggers on success. stuId carries one or more student ids joined
 * by commas.
 */
package com.rallevel.app_zjy.app.main.teacher.review.stu;

import com.rallevel.app_zjy.app.main.teacher.review.BeanReviewStudentBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

@SuppressWarnings("all")
public interface ReviewStudentContract {

    interface IPresenter extends BasePresenter<IView> {

        void getRegStuByClass(String condition);

        void auditsClassStu(String stuId);

        void ignoreClassStu(String stuId);
    }

    interface IView extends BaseView {

        void getRegStuByClassSuccess(BeanReviewStudentBase bean);

        void auditsClssStuSuccess(BeanBase bean);

        void ignoreClssStuSuccess(BeanBase bean);
    }
}
