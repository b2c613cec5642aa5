/*
 * Pairs the forum screen with its presenter: the presenter loads a page of blocks or deletes a
 * block by id, and reports back through the two View callbacks.
 */
package com.rallevel.app_mooc.app.course.forum;

import com.rallevel.app_mooc.bean.discuss.BeanForum;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ForumContract {

    interface Presenter extends BasePresenter<View>{
        void getDiscussNews(String courseOpenId, int currentPage);
        void deleteCateGory(String courseOpenId, String id);
    }

    interface View extends BaseView{
        void getForumSuccess(BeanForum discussNews);
        void deleteCateGorySuccess(BeanBase bean);
    }
}
