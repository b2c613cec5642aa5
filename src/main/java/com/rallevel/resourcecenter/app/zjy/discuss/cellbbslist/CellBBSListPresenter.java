/*
 * Runs the two network calls for the discussion list through Retrofit and RxJava. Each stream is
 * bound to the presenter's lifecycle and has error conversion and thread switching applied before
 * it is subscribed. A response with code 1 goes to the view's success callback; any other code
 * shows the server message instead. Both calls return without a request when no view is attached,
 * and both send the current user id from Constant.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbslist;

import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSListBase;
import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class CellBBSListPresenter extends BasePresenterImpl<CellBBSListContract.IView> implements CellBBSListContract.IPresenter {

    @Override
    public void getCellBBSList(String courseOpenId, String openClassId, String cellId, int type) {
        // With no view attached there is nothing to call back, so no request is made at all.
        if (mView == null) {
            return;
        }
        String userId = Constant.getUserId();
        // The service call returns a stream that is composed in order with lifecycle binding,
        // exception conversion and scheduler switching, then handed to BaseObserver together with
        // the view.
        RetrofitClient.getInstance().create(ResHttpService.class)
                .getCellBBSList(courseOpenId, openClassId, cellId, type, userId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanCellBBSListBase>() {
                    @Override
                    public void onNext(BeanCellBBSListBase beanCellBBSListBase) {
                        // Only code 1 counts as success; for example, code 0 shows getMsg() and
                        // leaves the list unchanged.
                        if (beanCellBBSListBase.getCode() == 1) {
                            getView().getCellBBSListSuccess(beanCellBBSListBase);
                        } else {
                            getView().showMessage(beanCellBBSListBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void deleteComment(String id, int index, int type) {
        if (mView == null) {
            return;
        }
        // The user id goes between the item id and the index, in the order the service method's
        // parameters take them.
        RetrofitClient.getInstance().create(ResHttpService.class)
                .deleteComment(id, Constant.getUserId(), index, type)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // On success the fragment's deleteCommentSuccess shows the message and
                        // reloads the list.
                        if (beanBase.getCode() == 1) {
                            getView().deleteCommentSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
