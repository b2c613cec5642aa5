/*
 * Fetches one page of courses for the search screen and hands it to the view. The request for the
 * current user comes from the retrofit service, passes through the lifecycle, error and scheduler
 * transformers, and is recorded in mListRequest on subscribe. In onNext a code of 1 counts as
 * success: the page goes to getAllCourseSuccess, and an empty or missing list also reports noData.
 * Any other code shows the server's message.
 */
package com.rallevel.app_icve.app.maindetail.searchcourse;

import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;
import com.rallevel.app_icve.http.IcveService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.disposables.SerialDisposable;

public class IcveSearchCoursePresenter extends BasePresenterImpl<IcveSearchCourseContract.View> implements IcveSearchCourseContract.Presenter {
    // The list's request on its way: a new one (the next text, a reload) drops its answer.
    private final SerialDisposable mListRequest = new SerialDisposable();

    @Override
    public void getAllCourse(int studyType, int courseType, String keyWord, String classNum, String region, int page) {
        RetrofitClient.getInstance().create(IcveService.class)
                .getAllCourse(Constant.getUserId(), studyType, courseType, keyWord, classNum, region, page)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(mListRequest::set)
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanIcveAllCourseBase>() {
                    @Override
                    public void onNext(BeanIcveAllCourseBase beanIcveAllCourseBases) {
                        if (beanIcveAllCourseBases.getCode() == 1) {
                            getView().getAllCourseSuccess(beanIcveAllCourseBases);
                            // Checked after delivery, so a page with no rows is still handed to
                            // the view first, then load-more is ended.
                            if (beanIcveAllCourseBases.getList() == null || beanIcveAllCourseBases.getList().size() == 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                        } else {
                            getView().showMessage(beanIcveAllCourseBases.getMsg());
                        }
                    }
                }));
    }
}
