/*
 * Fetches one page of the current user's created courses through the Retrofit service and hands
 * the result to the view. The request runs on the schedulers set by RxUtils, has errors mapped by
 * the exception transformer, and is bound to the presenter's lifecycle. A response code of 1
 * forwards the bean to the view, and any other code shows the response message instead.
 */
package com.rallevel.app_mooc.main.mycratecourse;

import com.rallevel.app_mooc.http.MoocHttpService;
import com.rallevel.app_mooc.main.mycourse.BeanCourse;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.List;

public class MyCrateCoursePresenter extends BasePresenterImpl<MyCrateCourseContract.View> implements MyCrateCourseContract.Presenter {

    @Override
    public void getMySetCourseList(int classroomState, int page) {
        RetrofitClient.getInstance()
                .create(MoocHttpService.class)
                .getMySetCourseList(2, Constant.getUserId(), classroomState, page)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BaseBean<List<BeanCourse>>>() {

                    @Override
                    public void onNext(BaseBean<List<BeanCourse>> bean) {
                        if (bean.getCode() == 1) {
                            getView().getMySetCourseListSuccess(bean);
                            // The success callback runs first, so page 1 still clears old rows.
                            // After that, a null or empty list also switches the view to noData,
                            // which ends load-more.
                            if (bean.getList() == null || bean.getList().size() == 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                        } else {
                            // Concatenating with an empty string turns a null message into the
                            // text "null" rather than passing null to showMessage.
                            getView().showMessage("" + bean.getMsg());
                        }
                    }
                }));
    }
}
