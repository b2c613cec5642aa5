package com.seltavex.ykt.update;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.seltavex.compentservice.bean.BeanVersion;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.ykt.AppHttpService;

public class UpdatePresenter extends BasePresenterImpl<UpdateContract.IView> implements UpdateContract.IPresenter {

    @Override
    public void getAppVersion() {
        // Only code 1 carries a version (its data must be there); any other code, and any
        // request error, goes to showMessage.
        RetrofitClient.getInstance()
                .create(AppHttpService.class)
                .getUploadInfo()
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanVersion>(getView(), beanVersion -> {
                    if (beanVersion.getCode() == 1) {
                        getView().getAppVersionSuccess(beanVersion.getData().getAppVersionInfo());
                    } else {
                        getView().showMessage(beanVersion.getMsg());
                    }
                }));
    }

    @Override
    public void saveLog() {
        // Fire and forget: the reply is not shown, and the log is not tied to the screen, which
        // may close before the reply comes.
        RetrofitClient.getInstance()
                .create(AppHttpService.class)
                .saveUserLog(Constant.getUserId(), 2, CommonUtil.getPackageInfo().versionName,
                        PushServiceFactory.getCloudPushService().getDeviceId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(base -> {
                }, throwable -> {
                });
    }
}
