/*
 * Runs the notice network calls for NoticeContract.View. Each method builds a request through the
 * shared RetrofitClient, applies the threading and error transformers, and routes the response by
 * its code: 1 means success, and any other code shows the server message. The list and delete
 * calls are also bound to the presenter's lifecycle; the mark-as-viewed call is not.
 */
package com.rallevel.app_zjy.app.classes.detail.more.notice;

import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class NoticePresenter extends BasePresenterImpl<NoticeContract.View> implements NoticeContract.Presenter {

    @Override
    public void delClassAnnouncement(String id) {
        RetrofitClient.getInstance().create(ZjyHttpService.class).delClassAnnouncement(id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            getView().delClassAnnouncementSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void lookClassAnnouncement(String id, String courseOpenId, String classId) {
        // Sends the current user id from Constant along with the notice, course and class ids.
        RetrofitClient.getInstance().create(ZjyHttpService.class).lookClassAnnouncement(id, courseOpenId, classId, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        // Successful responses are ignored; only failure messages reach the view.
                        if (bean.getCode() != 1) {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getClassAnnouncementList(String courseOpenId, String classId) {
        // The list is requested for the current user, whose id comes from Constant; the IsSee
        // value in each entry drives the adapter's marker.
        RetrofitClient.getInstance().create(ZjyHttpService.class).getClassAnnouncementList(courseOpenId, classId, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanNoticeBase>() {
                    @Override
                    public void onNext(BeanNoticeBase bean) {
                        // Only code 1 delivers data, and dataList is passed on unchecked, so the
                        // view may receive it as null or empty.
                        if (bean.getCode() == 1) {
                            getView().getClassAnnouncementListSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
