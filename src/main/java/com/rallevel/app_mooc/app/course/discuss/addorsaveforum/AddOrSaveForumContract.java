/*
 * Defines both sides of the add-or-edit forum screen: the presenter submits course, content, block
 * and title, and the view hears back when it succeeds.
 */
package com.rallevel.app_mooc.app.course.discuss.addorsaveforum;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface AddOrSaveForumContract {


    interface Presenter extends BasePresenter<View> {

        void addOrSaveCateGory(String courseOpenId, String content, String blockId, String title);
    }

    interface View extends BaseView {

        void addOrSaveCateGorySuccess(BeanBase beanBase);
    }
}
