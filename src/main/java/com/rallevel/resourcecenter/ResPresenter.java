/*
 * Fetches resource metadata over Retrofit and hands it back to ResContract.IView. Each request
 * runs through the shared scheduler, exception and lifecycle transformers. Its BaseObserver then
 * checks the reply code: 1 means the reply carries a JSON string that Gson turns into a
 * BeanResource for getUrlInfoSuccess. Any other code sends the reply message to showMessage.
 * getData chooses its endpoint by the link's prefix, while getMoocData always calls getDocByUrl.
 */
package com.rallevel.resourcecenter;

import com.google.gson.Gson;
import com.rallevel.resourcecenter.app.mooc.BeanMoocDocRes;
import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ResPresenter extends BasePresenterImpl<ResContract.IView> implements ResContract.IPresenter {
    @Override
    public void getData(String mUrl) {
        if (mUrl.startsWith("ssykt")) {
            RetrofitClient.getInstance().create(ResHttpService.class)
                    .getFileInfoByUrl(mUrl)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .subscribe(new BaseObserver<BeanBase>(getView(), bean -> {
                        // Code 1 is the success value; the url field then holds a JSON object as
                        // text, not a plain address.
                        if (bean.getCode() == 1) {
                            // If that text is null, Gson returns null and the view receives null,
                            // which ResActivity ignores.
                            BeanResource resource = new Gson().fromJson(bean.getUrl(), BeanResource.class);
                            getView().getUrlInfoSuccess(resource);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }));

        } else {
            RetrofitClient.getInstance().create(ResHttpService.class)
                    .getFileHomeworkUrlById(mUrl)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .subscribe(new BaseObserver<BeanBase>(getView(), bean -> {
                        if (bean.getCode() == 1) {
                            BeanResource resource = new Gson().fromJson(bean.getUrl(), BeanResource.class);
                            getView().getUrlInfoSuccess(resource);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }));
        }

    }

    @Override
    public void getMoocData(String mUrl) {
        // The first argument is fixed at 2 for every call, and the reply's docUrl field carries
        // the BeanResource JSON.
        RetrofitClient.getInstance().create(ResHttpService.class)
                .getDocByUrl(2,mUrl)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanMoocDocRes>(getView(), res -> {
                    if (res.getCode() == 1) {
                        BeanResource resource = new Gson().fromJson(res.getDocUrl(), BeanResource.class);
                        getView().getUrlInfoSuccess(resource);
                    } else {
                        getView().showMessage(res.getMsg());
                    }
                }));
    }
}
