/*
 * Loads one page of the signed-in user's courses for a given schedule value and hands it to the
 * list view. The request is built from the shared Retrofit client, tied to the view's lifecycle,
 * passed through the library's exception and scheduler transformers, and then subscribed with a
 * BaseObserver wrapped around the success handler. On success each course is stamped with the
 * schedule that was asked for, the whole answer goes to the view, and an empty page also switches
 * the view to its no-data state.
 */
package com.rallevel.app_icve.app.maindetail.course;

import com.rallevel.app_icve.app.maindetail.course.bean.BeanIcveMyCourseBase;
import com.rallevel.app_icve.http.IcveService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.List;

import io.reactivex.disposables.SerialDisposable;

public class IcveMycoursePresenter extends BasePresenterImpl<IcveMyCourseContract.view> implements IcveMyCourseContract.Presenter {
    // The list's request on its way: a new one (the other tab, a reload) drops its answer.
    private final SerialDisposable mListRequest = new SerialDisposable();

    @Override
    public void getMyCouse(int schedule, int page, int pageSize) {
        // A new service proxy is created on every call; doOnSubscribe hands the fresh subscription
        // to mListRequest, which disposes the previous one, so only the latest call can reach the
        // view.
        RetrofitClient.getInstance().create(IcveService.class)
                .getMyCouse(Constant.getUserId(), schedule, page, pageSize)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(mListRequest::set)
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanIcveMyCourseBase>() {

                    @Override
                    public void onNext(BeanIcveMyCourseBase data) {
                        // A code of 1 counts as success; any other code only shows the server's
                        // message, and the view gets no data.
                        if (data.getCode() == 1) {
                            // 记录每门课程所属的schedule
                            List<BeanIcveMyCourseBase.BeanIcveCourse> list = data.getList();
                            if (list != null) {
                                for (BeanIcveMyCourseBase.BeanIcveCourse course : list) {
                                    // The schedule argument is written into each course's sch
                                    // field so the value goes along with the course, including
                                    // through its Parcelable form.
                                    course.setSch(schedule);
                                }
                            }
                            getView().getMyCouseSuccess(data);
                            // The view has already received the data at this point, so an empty or
                            // null list is delivered first and then switched to noData; null and
                            // size 0 are treated alike.
                            if (data.getList() == null || data.getList().size() == 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                        } else {
                            getView().showMessage(data.getMsg() + "");
                        }

                    }
                }));
    }
}
