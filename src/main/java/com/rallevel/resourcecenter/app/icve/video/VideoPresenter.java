/*
 * Presenter that calls the resource HTTP service for the video page. getVideoStatus builds its own
 * Retrofit instance against a resolved base URL and forwards the result to the view, while
 * updateDur uses the shared RetrofitClient. Both requests are bound to the presenter's lifecycle
 * and run through the common exception and scheduler transformers. Each reports through a
 * BaseObserver tied to the view.
 */
package com.rallevel.resourcecenter.app.icve.video;

import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoPresenter extends BasePresenterImpl<VideoContract.View> implements VideoContract.Presenter {

    @Override
    public void getVideoStatus(String BaseUrl) {
        // Nothing is requested when no view is attached, since the result can only be delivered to
        // a view.
        if (mView != null) {
            new Retrofit.Builder()
                    .baseUrl(com.seltavex.libraryframework.http.HostSetting.resolve(BaseUrl))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ResHttpService.class)
                    .getVideoStatus()
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanVideoStatus>() {

                        @Override
                        public void onNext(BeanVideoStatus beanVideoStatus) {
                            // Status 2 is the only value passed on as success; any other status
                            // shows the server's message to the user instead.
                            if (beanVideoStatus.getStatus() == 2) {
                                getView().getVideoStatusSuccess(beanVideoStatus);
                            } else {
                                getView().showMessage(beanVideoStatus.getMsg());
                            }
                        }
                    }));

        }
    }

    @Override
    public void updateDur(String cellId, int dur) {
        // Sends dur unchanged with the current token and user id; the empty onNext discards the
        // response.
        RetrofitClient.getInstance().create(ResHttpService.class)
                .updataDur(Constant.getToken(), cellId, Constant.getUserId(), dur)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {

                    }
                }));
    }
}
