/*
 * Defines the calls between the course home screen and its presenter. The presenter fetches recent
 * study and a course resource, and the view gets each result; loadResSuccess gets back the same
 * list that was passed to loadRes.
 */
package com.rallevel.app_mooc.main;

import com.rallevel.app_mooc.bean.BeanRecentStudy;
import com.rallevel.app_mooc.bean.res.BeanMoocRes;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface MoocContract {
    interface Presenter extends BasePresenter<MoocContract.View> {
        void getMyRecentStudyList();

        void loadRes(List<BeanRecentStudy.LastStudyBean> beanList);

    }

    interface View extends BaseView {
        void onRecentStudySuccess(List<BeanRecentStudy> list);
        void loadResSuccess(BeanMoocRes beanRes, List<BeanRecentStudy.LastStudyBean> beanList);
    }
}
