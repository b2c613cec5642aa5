/*
 * Requests every project for the current user through the shared Retrofit chain, with lifecycle
 * binding, exception mapping and scheduler switching. The response is forwarded to the attached
 * view.
 */
package com.rallevel.app_icve.app.maindetail.profession;

import com.rallevel.app_icve.app.maindetail.profession.bean.BeanProfessionBase;
import com.rallevel.app_icve.http.IcveService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class IcveProfessionPresenter extends BasePresenterImpl<IcveProfessionContract.IView> implements IcveProfessionContract.Presenter{
    @Override
    public void getProfession() {
        RetrofitClient.getInstance().create(IcveService.class)
                .getAllProfession(Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanProfessionBase>() {
                    @Override
                    public void onNext(BeanProfessionBase bean) {
                        // Code 1 passes the bean unchanged to getProfessionSuccess, which builds
                        // the sections. Any other code calls showMessage, which also stops the
                        // fragment's refresh spinner.
                        if (bean.getCode() == 1) {
                            getView().getProfessionSuccess(bean);
                        }else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
