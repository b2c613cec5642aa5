/*
 * Fetches one page of courses for the current user and reports it to the view. Each call builds
 * the service and runs the request off the main thread. It also maps errors, ties the request to
 * the view's lifecycle and records it in mListRequest. A response with code 1 goes to
 * getMoocCourseListSuccess, followed by setCurrentPage(noData) when its list is empty; any other
 * code shows the message.
 */
package com.rallevel.app_mooc.app.main.allcourse;

import com.rallevel.app_mooc.app.main.mycourse.BeanCourseBase;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.disposables.SerialDisposable;

public class AllCoursePresenter extends BasePresenterImpl<AllCourseContract.View> implements AllCourseContract.Presenter {
    // The list's request on its way: a new one (a reload from page 1) drops its answer.
    private final SerialDisposable mListRequest = new SerialDisposable();

    @Override
    public void getMoocCourseList(int currentPage, String courseName, int allIsFinished) {
        // set disposes the subscription it held before, so only the latest request can answer.
        // Typing two letters quickly sends two page-1 requests and the first is dropped, and a
        // reload also cancels a pending load-more.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getMoocCourseList(2, Constant.getUserId(), currentPage,courseName,allIsFinished)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .doOnSubscribe(mListRequest::set)
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanCourseBase>() {
                    @Override
                    public void onNext(BeanCourseBase beanCourseBase) {
                        if (beanCourseBase.getCode() == 1) {
                            getView().getMoocCourseListSuccess(beanCourseBase);
                            // Success is delivered first, so an empty page 1 still clears the rows
                            // before load-more ends.
                            if (beanCourseBase.getList() == null || beanCourseBase.getList().size() == 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                        } else {
                            getView().showMessage(beanCourseBase.getMsg());
                        }
                    }
                }));
    }
}
