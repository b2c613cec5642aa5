/*
 * Fetches both student lists for a requirement as a raw JsonObject and forwards them to the view.
 * The response's code, its two arrays and its msg are read by hand, and Gson turns each array into
 * a list of StudentBean. If parsing fails, the exception is only logged.
 */
package com.rallevel.faceteach.app.common.require.detail;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class RequireStuPresenter extends BasePresenterImpl<RequireStuContract.IView> implements RequireStuContract.IPresenter {
    @Override
    public void getRequireStuInfo(String openClassId, String faceTeachId, String requireId) {
        // In this chain the lifecycle binding is applied before the scheduler and exception
        // transformers.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getRequireStuInfo(openClassId, faceTeachId, requireId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            // A missing "code" key makes get return null, so this line throws and
                            // control jumps to the catch below.
                            int code = jsonObject.get("code").getAsInt();
                            if (code == 1) {
                                JsonArray checkArr = jsonObject.get("stuCheckList").getAsJsonArray();
                                JsonArray uncheckArr = jsonObject.get("stuUnCheckList").getAsJsonArray();
                                // The TypeToken subclass keeps the generic element type, which a
                                // plain class literal would lose to erasure. Without it Gson would
                                // not build StudentBean elements.
                                List<StudentBean> checkList = new Gson().fromJson(checkArr, new TypeToken<ArrayList<StudentBean>>() {
                                }.getType());
                                List<StudentBean> uncheckList = new Gson().fromJson(uncheckArr, new TypeToken<ArrayList<StudentBean>>() {
                                }.getType());
                                getView().getRequireStuInfoSuccess(checkList,uncheckList);
                            } else {
                                String msg = jsonObject.get("msg").getAsString();
                                getView().showMessage(msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.e("onNext: ", e.toString());
                        }
                    }
                }));
    }
}
