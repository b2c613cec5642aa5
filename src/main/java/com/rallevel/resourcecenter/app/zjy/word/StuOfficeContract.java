/*
 * Pairs a presenter that requests a courseware's conversion status from a status string with a
 * view that receives the resulting BeanOfficeStatus.
 */
package com.rallevel.resourcecenter.app.zjy.word;

import com.rallevel.app_zjy.bean.BeanOfficeStatus;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface StuOfficeContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取课件资讯
         */
        void getOfficeStatus(String status);
    }

    interface View extends BaseView {
        /**
         * 获取课件资讯成功
         */
        void getOfficeStatusSuccess(BeanOfficeStatus data);
    }
}
