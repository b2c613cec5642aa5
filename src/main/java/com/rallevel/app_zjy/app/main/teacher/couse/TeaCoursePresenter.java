/*
 * Fetches the current user's courses for the given collect type and routes the reply to the view.
 * Code 1 delivers the course list. Any other code shows the server message and switches the view
 * to the error state, which stops its refresh spinner. Requests use the RxUtils scheduler and
 * error transformers and are bound to the presenter's lifecycle.
 */
package com.rallevel.app_zjy.app.main.teacher.couse;

import com.rallevel.app_zjy.bean.BeanZjyCourseBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class TeaCoursePresenter extends BasePresenterImpl<TeaCourseContract.View> implements TeaCourseContract.Presenter {
    @Override
    public void getCourseList(int collectType) {
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getMyCourseList(Constant.getUserId(), collectType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanZjyCourseBase>(getView(), (ObserverOnNext<BeanZjyCourseBase>) result -> {
                    if (result.getCode() == 1) {
                        getView().getCourseListSuccess(result.getCourseList());
                    } else {
                        getView().showMessage(result.getMsg());
                        // Needed so the refresh spinner started by the loading state is turned off
                        // when the reply code is not 1.
                        getView().setCurrentPage(PageType.error);
                    }
                }));
    }
}
