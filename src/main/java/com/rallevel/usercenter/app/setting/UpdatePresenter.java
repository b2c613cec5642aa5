/*
 * Asks the server for app version info by sending the installed versionCode, then reports the
 * result to the attached view. The request goes through RxUtils' lifecycle, scheduler and
 * exception transformers in that order before BaseObserver receives the parsed BeanVersion.
 */
package com.rallevel.usercenter.app.setting;

import com.seltavex.compentservice.bean.BeanVersion;
import com.seltavex.compentservice.upload.OssService;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class UpdatePresenter extends BasePresenterImpl<UpdateContract.IView> implements UpdateContract.IPresenter {

    @Override
    public void getAppVersion() {
        RetrofitClient.getInstance()
                .create(OssService.class)
                .getAppVersion(CommonUtil.getPackageInfo().versionCode)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanVersion>(getView(),
                        beanVesion -> {
                            // Only code 1 counts as success and forwards
                            // getData().getAppVersionInfo() to the view. Any other code, for
                            // example 0, sends the server's getMsg() text to showMessage instead.
                            if (beanVesion.getCode() == 1){
                                getView().getAppVersionSuccess(beanVesion.getData().getAppVersionInfo());
                            }else {
                                getView().showMessage(beanVesion.getMsg());
                            }
                        }));
    }
}
