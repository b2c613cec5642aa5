/*
 * Fetches one page of all courses and routes the answer to the view. getMoocCourseList builds the
 * request through MoocHttpService with a fixed first argument, the user id, page, name filter and
 * status. It passes the request through the RxUtils scheduler, exception and lifecycle
 * transformers, then subscribes with a BaseObserver that also holds the view.
 */
package com.rallevel.app_mooc.main.allcourse;

import com.rallevel.app_mooc.http.MoocHttpService;
import com.rallevel.app_mooc.main.mycourse.BeanCourseBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class AllCoursePresenter extends BasePresenterImpl<AllCourseContract.View> implements AllCourseContract.Presenter {

    @Override
    public void getMoocCourseList(int page, String courseName, int status) {

        RetrofitClient.getInstance()
                      .create(MoocHttpService.class)
                      .getMoocCourseList(2, Constant.getUserId(), page, courseName, status)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanCourseBase>(getView(), new ObserverOnNext<BeanCourseBase>() {
                    @Override
                    public void onNext(BeanCourseBase data) {
                        // Only code 1 counts as success; any other code shows the response message
                        // and leaves the list untouched.
                        if (data.getCode() == 1){
                            getView().getMoocCourseListSuccess(data);
                            // After the view has taken the rows, a null or empty list also sends
                            // noData so load-more stops.
                            if (data.getList()==null||data.getList().size()==0){
                                getView().setCurrentPage(PageType.noData);
                            }
                        } else {
                            getView().showMessage(data.getMsg());
                        }

                    }
                }));
    }
}
