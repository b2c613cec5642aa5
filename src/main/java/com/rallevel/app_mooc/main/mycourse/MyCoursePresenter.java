/*
 * Loads one page of courses: it builds the request from the Retrofit service, applies the
 * scheduler and exception transformers from RxUtils, ties the request to the view's lifecycle and
 * subscribes a BaseObserver around the view. A response with code 1 goes to onCourseSuccess,
 * followed by setCurrentPage(noData) when its list is empty; any other code only shows its
 * message.
 */
package com.rallevel.app_mooc.main.mycourse;

import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.List;

public class MyCoursePresenter extends BasePresenterImpl<MyCourseContract.View> implements MyCourseContract.Presenter {

    @Override
    public void getMyCourseList(String courseStatus, int page) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getMyCourseList(2, courseStatus, Constant.getUserId(), 0, page)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BaseBean<List<BeanCourse>>>(getView(), new ObserverOnNext<BaseBean<List<BeanCourse>>>() {
                    @Override
                    public void onNext(BaseBean<List<BeanCourse>> data) {

                        if (data.getCode() == 1) {
                            getView().onCourseSuccess(data);
                            // This runs after onCourseSuccess, so the empty page is applied before
                            // load-more is ended.
                            if (data.getList() == null ||
                                    data.getList().size() == 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                        } else {
                            getView().showMessage("" + data.getMsg());
                        }
                    }
                }));
    }

}
