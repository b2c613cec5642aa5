package com.rallevel.resourcecenter.app.zjy.word;

import com.rallevel.app_zjy.bean.BeanOfficeStatus;
import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.libraryframework.http.HostSetting;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Asks the document's conversion service for its status; the base url is the resource's status
 * url up to "status", so a Retrofit is built per call (as the video status call does).
 */
public class StuOfficePresenter extends BasePresenterImpl<StuOfficeContract.View> implements StuOfficeContract.Presenter {

    @Override
    public void getOfficeStatus(String status) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostSetting.resolve(status))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(ResHttpService.class)
                .getOfficeStatus()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanOfficeStatus>(getView(), new ObserverOnNext<BeanOfficeStatus>() {
                    @Override
                    public void onNext(BeanOfficeStatus beanOfficeStatus) {
                        // Only a converted document (status 1, args with the page count) can be shown.
                        if (beanOfficeStatus.getStatus() == 1 && beanOfficeStatus.getArgs() != null)
                            getView().getOfficeStatusSuccess(beanOfficeStatus);
                        else
                            getView().showMessage(beanOfficeStatus.getMsg());
                    }
                }));
    }
}
