/*
 * Fetches a post's replies and reports them to the view. It builds the HTTP call from the Retrofit
 * service, retries under RetryWhenProcess, switches schedulers, ties the subscription to the
 * lifecycle and maps exceptions, then hands the response to the view by its code.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbsreply;

import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSReplyBase;
import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.RetryWhenProcess;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class CellBBSReplyPresenter extends BasePresenterImpl<CellBBSReplyContract.IView> implements CellBBSReplyContract.IPersenter {


    @Override
    public void getCellBBSReplyList(String cellBBSListBaseId) {
        RetrofitClient.getInstance().create(ResHttpService.class)
                .getCellBBSReplyList(cellBBSListBaseId)
                .retryWhen(new RetryWhenProcess())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanCellBBSReplyBase>(getView(), base -> {
                    // Only code 1 counts as success; any other code passes the server's msg to
                    // showMessage, which the fragment shows as a toast.
                    if (base.getCode() == 1) {
                        getView().getCellBBSReplyListSuccess(base);
                    } else {
                        getView().showMessage(base.getMsg());
                    }
                }));
    }
}
