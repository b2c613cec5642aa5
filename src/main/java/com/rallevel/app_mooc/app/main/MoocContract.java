/*
 * Defines the two-way contract for the MOOC home screen: the presenter fetches the recent-study
 * list and a chosen resource, and reports each result back through the matching View callback.
 */
package com.rallevel.app_mooc.app.main;

import com.rallevel.app_mooc.bean.BeanRecentStudy;
import com.rallevel.app_mooc.bean.res.BeanMoocRes;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface MoocContract {
    interface View extends BaseView {
        void onRecentStudySuccess(List<BeanRecentStudy> result);

        void loadResSuccess(BeanMoocRes beanResource, List<BeanRecentStudy.LastStudyBean> lastStudy);
    }

    interface Presenter extends BasePresenter<MoocContract.View> {

        void getMyRecentStudyList();

        void loadRes(List<BeanRecentStudy.LastStudyBean> lastStudy);
    }
}
