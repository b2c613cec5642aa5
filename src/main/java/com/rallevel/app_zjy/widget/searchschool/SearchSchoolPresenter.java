/*
 * Loads the school list from the HTTP service and stores it locally. The request passes through
 * three RxUtils transformers and reports its result through a ProgressObserver. When the response
 * code is 1, the list is turned into JSON with Gson and saved by ReadAssetsUtil off the main
 * thread. Only then is the view told the sync succeeded. A failed save or any other code shows a
 * message on the view instead.
 */
package com.rallevel.app_zjy.widget.searchschool;

import android.content.Context;

import com.google.gson.Gson;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.utils.ReadAssetsUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchSchoolPresenter extends BasePresenterImpl<SearchSchoolContract.IView> implements SearchSchoolContract.IPresenter {


    @Override
    public void getSchoolList(Context context) {
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getSchoolList("2.7.1")
                .compose(RxUtils.<BeanSchoolList>schedulersTransformer())
                .compose(RxUtils.<BeanSchoolList>exceptionTransformer())
                .compose(RxUtils.<BeanSchoolList>bindToLifecycle(getLifeCycle()))
                .subscribe(new ProgressObserver<BeanSchoolList>(getLifeCycle(), getView(), bean -> {
                    // Only code 1 counts as success; any other code shows the server's own message
                    // from getMsg.
                    if (bean.getCode() == 1) {
                        // Save the school list on an IO thread, then report back on the main thread
                        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                            String json = new Gson().toJson(bean.getList());
                            // saveJson's boolean result is the single value emitted, and it
                            // decides between the success callback and the error message below.
                            boolean ret = ReadAssetsUtil.saveJson(json);
                            emitter.onNext(ret);
                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        getView().getSchoolListSuccess();
                                    }else {
                                        getView().showMessage("同步错误");
                                    }
                                });
                    }else {
                        getView().showMessage(bean.getMsg());
                    }

                }));
    }
}
