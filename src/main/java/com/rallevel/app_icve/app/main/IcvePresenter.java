/*
 * Fetches the main index data through the HTTP service and hands a successful response to the
 * view. The request passes through the lifecycle, scheduler and exception transformers before the
 * observer checks the response code.
 */
package com.rallevel.app_icve.app.main;

import com.rallevel.app_icve.http.IcveService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class IcvePresenter extends BasePresenterImpl<IcveContract.View> implements IcveContract.Presenter {

    @Override
    public void getIndexData() {
        RetrofitClient.getInstance().create(IcveService.class)
                .getIndexData()
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanIcveMainBase>(getView(), base -> {
                    // Only code 1 counts as success; any other value, e.g. 0, shows the plain
                    // "ERROR" message and the data is not passed on.
                    if(base.getCode() == 1){
                        getView().getIndexDataSuccess(base);
                    }else{
                        getView().showMessage("ERROR");
                    }
                }));
    }
}
