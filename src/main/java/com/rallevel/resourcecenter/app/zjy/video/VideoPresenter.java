/*
 * Handles VideoFragment's three requests: fetching the video status from a base URL taken from the
 * resource, sending a study-progress report, and sending encoded cell data. Only the status result
 * reaches the view, either as getVideoStatusSuccess or as a message. The other two calls retry
 * through RetryWhenProcess and hand both results and errors to IGNORE, so the view never learns
 * their outcome.
 */
package com.rallevel.resourcecenter.app.zjy.video;

import android.util.Base64;

import com.rallevel.resourcecenter.app.zjy.BeanPush;
import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.compentservice.utils.ReadAssetsUtil;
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

public class VideoPresenter extends BasePresenterImpl<VideoContract.IView> implements VideoContract.IPresenter {

    /**
     * A no-op used for both results and errors, so a request that fails after its retries ends
     * silently.
     */
    private static final Consumer<Object> IGNORE = new Consumer<Object>() {
        @Override
        public void accept(Object o) {
        }
    };

    @Override
    public void getVideoStatus(String baseUrl) {
        // A new Retrofit is built per call because the base URL differs per resource; it is
        // resolved through HostSetting before use.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.seltavex.libraryframework.http.HostSetting.resolve(baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(ResHttpService.class)
                .getVideoStatus()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanVideoStatus>(getView(), new ObserverOnNext<BeanVideoStatus>() {
                    @Override
                    public void onNext(BeanVideoStatus beanVideoStatus) {
                        // Only status 2 goes on to playback; any other status shows the server
                        // message instead.
                        if(beanVideoStatus.getStatus()==2)
                            getView().getVideoStatusSuccess(beanVideoStatus);
                        else
                            getView().showMessage(beanVideoStatus.getMsg());
                    }
                }));
    }

    @Override
    public void statStuProcessCellLogAndTimeLong(BeanPush beanPush) {
        //观看时长异常时按100上报
        if(beanPush.getStuCellViewTime()>100000 || beanPush.getStuCellViewTime()<0)
            beanPush.setStuCellViewTime(100);
        // Fields are passed in order, with 2 as the fixed fifth argument; the view time here has
        // already been clamped above.
        RetrofitClient.getInstance().create(ResHttpService.class).stuProcessCellLog(
                beanPush.getCourseOpenId(), beanPush.getOpenClassId(), beanPush.getCellId(),
                beanPush.getCellLogId(), 2, beanPush.getStuCellPicCount(),
                beanPush.getStuCellViewTime(), beanPush.getStuStudyNewlyTime(), beanPush.getStuStudyNewlyPicNum(),
                beanPush.getToken()
        )
                .retryWhen(new RetryWhenProcess())
                .subscribe(IGNORE, IGNORE);
    }

    @Override
    public void updateDataByCell(String cellId, String data) {
        // Base64.DEFAULT wraps long output and ends it with a newline, so the sent string includes
        // that line break.
        String result = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
        RetrofitClient.getInstance().create(ResHttpService.class)
                .updateDataByCell(cellId, result, 2)
                .retryWhen(new RetryWhenProcess())
                .subscribe(IGNORE, IGNORE);
        // The encoded string, prefixed with the method name, is also passed to
        // ReadAssetsUtil.saveFile.
        ReadAssetsUtil.saveFile("updateDataByCell" + result);
    }
}
