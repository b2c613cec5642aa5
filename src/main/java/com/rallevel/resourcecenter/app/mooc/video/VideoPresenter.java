/*
 * Runs the network calls behind the video view. getVideoStatus builds a one-off Retrofit client
 * whose base URL is the resolved status URL. It hands the result to the view only when the status
 * is 2, and otherwise shows the returned message. Both reporting methods replace an out-of-range
 * value with 100 and send through the shared RetrofitClient with a retry policy. They discard both
 * the result and any error.
 */
package com.rallevel.resourcecenter.app.mooc.video;

import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.RetryWhenProcess;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.functions.Consumer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoPresenter extends BasePresenterImpl<VideoContract.View> implements VideoContract.Presenter {
    @Override
    public void getVideoStatus(String url) {
        // With no view attached the request is skipped entirely, so later callbacks always have a
        // view to reach.
        if (mView != null) {
            // Each status URL serves as its own base URL, so the shared RetrofitClient can't be
            // used and a separate client is built per call.
            Retrofit retrofit = new Retrofit.Builder().
                    baseUrl(com.seltavex.libraryframework.http.HostSetting.resolve(url)).
                    addCallAdapterFactory(RxJava2CallAdapterFactory.create()).
                    addConverterFactory(GsonConverterFactory.create()).
                    build();
            retrofit.create(ResHttpService.class)
                    .getVideoStatus()
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanVideoStatus>() {
                        @Override
                        public void onNext(BeanVideoStatus o) {
                            // Only status 2 reaches getVideoStatusSuccess; any other status shows
                            // its message, and the fragment never builds its player.
                            if (o.getStatus() == 2) {
                                getView().getVideoStatusSuccess(o);
                            } else {
                                getView().showMessage(o.getMsg());
                            }
                        }
                    }));
        }
    }

    @Override
    public void updateMoocStudyTime(String courseOpenId, String cellId, long stuProcess, long stuTimeLong) {
        // A negative value or one above 1,000,000 becomes 100; for example, -5 becomes 100 and
        // 3600 is kept. Only stuProcess is checked, and stuTimeLong is sent unchanged.
        if (stuProcess>1000000||stuProcess<0){
            stuProcess = 100;
        }
        RetrofitClient.getInstance().create(ResHttpService.class)
                .statStuProcessCellLogAndTimeLong(2, courseOpenId, cellId, stuProcess, stuTimeLong, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .retryWhen(new RetryWhenProcess())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object objectBaseRespose) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void computatLearningTimeLong(String courseOpenId, String cellId, long timeLong, String moduleId) {
        // Applies the same rule to timeLong. The fragment already turns values above 100000 into
        // 10, so here the check mostly catches negative values.
        if (timeLong>1000000||timeLong<0){
            timeLong = 100;
        }
        RetrofitClient.getInstance().create(ResHttpService.class)
                .computatlearningTimeLong(2, moduleId, courseOpenId, cellId, Constant.getUserId(), timeLong)
                .compose(RxUtils.schedulersTransformer())
                .retryWhen(new RetryWhenProcess())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object objectBaseRespose) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
