/*
 * Sends the announcement form's requests to the MOOC HTTP service and reports the results back to
 * the fragment. Each method adds a fixed value 2 and the current user id to the request. It then
 * applies the schedulers, exception and lifecycle transformers before subscribing through a
 * BaseObserver built with the view. A response with code 1 goes to the matching success callback
 * on the view, and any other code shows the server's message instead.
 */
package com.rallevel.app_mooc.app.course.announcement.addannouncement;

import com.rallevel.app_mooc.bean.BeanAnnouncementDetail;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddAnnouncementPresenter extends BasePresenterImpl<AddAnnouncementContract.View> implements AddAnnouncementContract.Presenter {
    @Override
    public void saveCourseNews(String announcementId, String courseOpenId, String title, String content) {
        // The arguments follow the service's order: announcement id, course id, title, content,
        // the fixed 2, then the user id.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .saveCourseNews(announcementId,courseOpenId, title, content, 2, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            getView().saveCourseNewsSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));

    }

    @Override
    public void saveNew(String announcementId, String courseOpenId, String title, String content, int importantLevel, String keyWord) {
        // Same pipeline as saveCourseNews, with the importance level and keyword added after the
        // user id.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .saveNew(announcementId,courseOpenId, title, content, 2, Constant.getUserId(),importantLevel,keyWord)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            getView().saveNewSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getDetailCourseNews(String id) {
        // Unlike the saves, the announcement id comes last here, after the fixed 2 and the user
        // id.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getDetailCourseNews(2, Constant.getUserId(), id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanAnnouncementDetail>() {
                    @Override
                    public void onNext(BeanAnnouncementDetail bean) {
                        // On code 1 the whole detail bean goes to the view, which fills the form
                        // fields and the importance level from it.
                        if (bean.getCode() == 1) {
                            getView().getDetailCourseNewsSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
