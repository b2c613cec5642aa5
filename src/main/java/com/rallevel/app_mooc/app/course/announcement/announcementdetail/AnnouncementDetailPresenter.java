/*
 * Fetches one announcement's detail over HTTP and hands the result to the view. The request is
 * bound to the view's lifecycle and moved onto the schedulers from RxUtils. It then passes through
 * RxUtils' exception transformer before a ProgressObserver receives the bean.
 */
package com.rallevel.app_mooc.app.course.announcement.announcementdetail;

import com.rallevel.app_mooc.bean.BeanAnnouncementDetail;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AnnouncementDetailPresenter extends BasePresenterImpl<AnnouncementDetailContract.View> implements AnnouncementDetailContract.Presenter {
    @Override
    public void getDetailCourseNews(String courseNewsId) {
        RetrofitClient.getInstance()
                .create(MoocHttpService.class)
                .getDetailCourseNews(2, Constant.getUserId(), courseNewsId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<BeanAnnouncementDetail>(getLifeCycle(), getView(), (bean) -> {
                    // A code of 1 counts as success; any other code shows the server's msg text
                    // instead of filling the page.
                    if (bean.getCode() == 1) {
                        getView().getDetailCourseNewsSuccess(bean);
                    } else {
                        getView().showMessage(bean.getMsg());
                    }

                }));
    }
}
