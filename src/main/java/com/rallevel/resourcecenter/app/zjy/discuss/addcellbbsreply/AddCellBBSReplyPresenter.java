/*
 * Sends a reply for the reply screen and routes the result back to it. The JSON and the index go
 * to the service unchanged. The request passes through the RxUtils thread, lifecycle and exception
 * transformers, and a BaseObserver delivers the response.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.addcellbbsreply;

import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddCellBBSReplyPresenter extends BasePresenterImpl<AddCellBBSReplyContract.IView> implements AddCellBBSReplyContract.IPresenter {
    @Override
    public void addCellReply(String json, int currentIndex) {
        RetrofitClient.getInstance()
                .create(ResHttpService.class)
                .addCellReply(json, currentIndex)
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())//异常变换
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        // Code 1 calls addCellReplySuccess, which in the fragment closes the
                        // screen. Any other code shows the server message, which also closes the
                        // progress dialog.
                        if (data.getCode() == 1) {
                            getView().addCellReplySuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }
}
