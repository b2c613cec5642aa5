/*
 * Pairs the resource view and presenter: the presenter fetches by link and the view receives the
 * parsed result.
 */
package com.rallevel.resourcecenter;

import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ResContract {
    interface IView extends BaseView {
        /**
         * Called with the parsed resource, which may be null.
         */
        void getUrlInfoSuccess(BeanResource bean);
    }

    interface IPresenter extends BasePresenter<IView> {
        void getData(String mUrl);
        /**
         * Same contract as getData, but it queries a different endpoint.
         */
        void getMoocData(String mUrl);
    }
}
