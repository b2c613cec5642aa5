/*
 * Sends the accepted-state change for an entry through the HTTP service and reports the result
 * back to the bound view. The request passes through the scheduling, lifecycle-binding and
 * exception transformers before a BaseObserver handles it, and only a response with code 1 counts
 * as success.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbserror;

import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class CellBBSErrorPresenter extends BasePresenterImpl<CellBBSErrorContract.IView> implements CellBBSErrorContract.IPresenter{

    @Override
    public void acceptError(String id, int isAccept) {
        RetrofitClient.getInstance().create(ResHttpService.class).acceptError(id, isAccept)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))  //请求与View周期同步
                .compose(RxUtils.exceptionTransformer())        // 异常处理
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanBase>(){

                    @Override
                    public void onNext(BeanBase bean) {
                        // Code 1 calls acceptErrorSuccess, which flips the view's state; any other
                        // code only shows the server message and leaves the state as it is.
                        if (bean.getCode() == 1){
                            getView().acceptErrorSuccess(bean);
                        }else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
