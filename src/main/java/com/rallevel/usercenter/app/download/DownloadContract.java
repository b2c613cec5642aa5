/*
 * Pairs the download list view with its presenter: the presenter's getDownloadedList delivers
 * entries to the view's getDownloadedListSuccess.
 */
package com.rallevel.usercenter.app.download;

import com.seltavex.compentservice.utils.download.DownloadEntity;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface DownloadContract {
    interface IView extends BaseView {
      void getDownloadedListSuccess(List<DownloadEntity> data);
    }

    interface IPresenter extends BasePresenter<IView> {
        void getDownloadedList();
    }
}
