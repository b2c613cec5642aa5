/*
 * Loads one page of a cell's discussion entries and deletes an entry through the HTTP service,
 * handing each result to the View. Both requests go through the same chain: bound to the presenter
 * lifecycle, then the RxUtils exception and scheduler transformers, then a BaseObserver tied to
 * the view. A response code of 1 counts as success; any other code shows the server message
 * instead.
 */
package com.rallevel.app_mooc.app.course.directorydetail.interlocution;

import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledInterLocutionBase;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class CellInterLocuationPresenter extends BasePresenterImpl<CellInterLocutionContract.View> implements CellInterLocutionContract.Presenter {

    @Override
    public void getCellInterLocutionData(String courseOpenId, String cellId, int currentPage) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getCellInterLocutionData(2, Constant.getUserId(), courseOpenId, cellId, 1, currentPage)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanCelledInterLocutionBase>() {
                    @Override
                    public void onNext(BeanCelledInterLocutionBase response) {
                        // On success with a missing or empty list, noData is set first and the
                        // response is still passed on. Page 1 is then replaced with that empty
                        // result and load-more is ended.
                        if (response.getCode() == 1) {
                            if (response.getList() == null || response.getList().size() <= 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                            getView().getCellInterLocutionDataSuccess(response);
                        } else {
                            // The error state lets the fragment step its page counter back when a
                            // later page was being requested.
                            getView().showMessage(response.getMsg());
                            getView().setCurrentPage(PageType.error);
                        }
                    }
                }));
    }

    @Override
    public void deleteComment(int dType, String cellId) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .deleteComment(2, Constant.getUserId(), dType, cellId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // Only a successful delete notifies the view, which then reloads from page
                        // 1. A failed delete just shows the message and leaves the list untouched.
                        if (beanBase.getCode() == 1) {
                            getView().deleteCommentSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
