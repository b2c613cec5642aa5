/*
 * Runs the two announcement network calls for the view. Each request is built from the course or
 * news id, the current user id and a fixed value of 2, then passed through shared Rx transformers.
 * The server's code becomes a view callback: a code of 1 means success, and any other code shows
 * the server's message. Both calls tie their subscription to the presenter's lifecycle.
 */
package com.rallevel.app_mooc.app.course.announcement;

import com.rallevel.app_mooc.bean.BeanAnnouncement;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.List;

public class AnnouncementPresenter extends BasePresenterImpl<AnnouncementContract.View> implements AnnouncementContract.Presenter {
    @Override
    public void getCourseNews(String courseOpenId, int pageNo) {
        // The transformers are applied in order: they set the threads, bind the subscription to
        // getLifeCycle(), and then map errors.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getCourseNews(2, Constant.getUserId(), courseOpenId, pageNo)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BaseBean<List<BeanAnnouncement>>>() {
                    @Override
                    public void onNext(BaseBean<List<BeanAnnouncement>> beanAnnouncement) {
                        if (beanAnnouncement.getCode() == 1) {
                            // A successful response with a null or empty list counts as no data,
                            // so getCourseNewsSuccess never receives an empty page and the view
                            // ends load-more instead.
                            if (beanAnnouncement.getList() == null || beanAnnouncement.getList().size() == 0) {
                                getView().setCurrentPage(PageType.noData);
                                return;
                            }
                            getView().getCourseNewsSuccess(beanAnnouncement);
                        } else {
                            getView().showMessage(beanAnnouncement.getMsg());
                        }
                    }
                }));

    }


    @Override
    public void deleteCourseNews(String ykt_course_news_id) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .deleteCourseNews(ykt_course_news_id, Constant.getUserId(), 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            // Only code 1 reaches deleteCourseNewsSuccess, which then reloads the
                            // list.
                            getView().deleteCourseNewsSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
