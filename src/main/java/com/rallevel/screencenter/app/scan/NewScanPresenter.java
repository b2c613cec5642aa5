/*
 * Turns a scanned QR string into a class-joining request and fetches MQTT connection settings,
 * reporting results through the contract View. delCode is the entry point for a scan: it shows
 * loading, parses the string as JSON into a QrCode, then uses GlobalVariables.isOpenZjy() to
 * choose the invite-code route (joinClass) or the openClassId route (addStuToClassFromIcve). Any
 * parse failure or missing field ends on the error page. Each request creates an ScrHttpService
 * call through Retrofit, ties it to the lifecycle, applies the scheduling and error transformers,
 * and passes the body to a BaseObserver whose onNext checks the server code.
 */
package com.rallevel.screencenter.app.scan;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.rallevel.screencenter.http.ScrHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.screen.mqtt.MqttEntity;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.RetryWhenProcess;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class NewScanPresenter extends BasePresenterImpl<NewScanContract.View> implements NewScanContract.Presenter {

    @Override
    public void joinClass(String inviteCode, String openClassId) {
        // An empty or null openClassId selects the invite-code endpoint; delCode always passes
        // null here, so the scan flow only reaches this branch.
        if (TextUtils.isEmpty(openClassId)) {
            RetrofitClient.getInstance().create(ScrHttpService.class)
                    .joinOpenClassByCode(inviteCode, Constant.getUserId(), 2)
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.schedulersTransformer())//线程调度
                    .compose(RxUtils.exceptionTransformer())//网络错误的异常转换
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                        @Override
                        public void onNext(BeanBase bean) {
                            // Only code 1 counts as success; any other code sends the server's msg
                            // to onError.
                            if (bean.getCode() == 1) {
                                getView().joinClassSuccess(bean);
                            } else {
                                getView().onError(bean.getMsg());
                            }
                        }
                    }));
        } else {
            // With an openClassId present, the scan endpoint is used and inviteCode is not sent.
            RetrofitClient.getInstance().create(ScrHttpService.class)
                    .joinOpenClassByScan(openClassId, Constant.getUserId(), 2)
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.schedulersTransformer())//线程调度
                    .compose(RxUtils.exceptionTransformer())//网络错误的异常转换
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                        @Override
                        public void onNext(BeanBase bean) {
                            if (bean.getCode() == 1) {
                                getView().joinClassSuccess(bean);
                            } else {
                                getView().onError(bean.getMsg());
                            }
                        }
                    }));
        }

    }

    @Override
    public void getMqttData(String mac) {
        // Unlike the other requests, the error transformer runs before scheduling here, and
        // retryWhen resubscribes failed requests according to RetryWhenProcess.
        RetrofitClient.getInstance().create(ScrHttpService.class)
                .getMqttQrCode(mac)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .retryWhen(new RetryWhenProcess())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String num;
                        try {
                            // Example: mqttInfo {Topic:"t", ClientIdA:"a", ClientIdB:"b",
                            // PasswordA:"x", PasswordB:"y", UserName:"u"} gives serverTopic
                            // "t/p2p/b", clientId "a", password "x|y" and userName "u".
                            if (jsonObject.get("code").getAsInt() == 1) {
                                MqttEntity mqttEntity = new MqttEntity();
                                // serverTopic  inBoundTopic
                                num = jsonObject.getAsJsonObject("mqttInfo").get("Topic").getAsString() + "/p2p/" + jsonObject.getAsJsonObject("mqttInfo").get("ClientIdB").getAsString();
                                String clientId = jsonObject.getAsJsonObject("mqttInfo").get("ClientIdA").getAsString();
                                String passWard = jsonObject.getAsJsonObject("mqttInfo").get("PasswordA").getAsString() + "|" + jsonObject.getAsJsonObject("mqttInfo").get("PasswordB").getAsString();
                                mqttEntity.setClientId(clientId);
                                mqttEntity.setServerTopic(num);
                                mqttEntity.setUserName(jsonObject.getAsJsonObject("mqttInfo").get("UserName").getAsString());
                                mqttEntity.setPassword(passWard);
                                getView().getMqttData(mqttEntity);
                            } else {
                                String msg = jsonObject.get("msg").getAsString();
                                getView().showMessage(msg);
                            }
                        } catch (Exception e) {
                            // 打印异常查看
                            e.printStackTrace();
                            // A missing key or wrong type anywhere above, including a failed
                            // response without "msg", lands here and shows the error page instead
                            // of crashing the observer.
                            getView().setCurrentPage(PageType.error);
                        }
                    }
                }));
    }

    @Override
    public void delCode(String code) {
        // Loading is shown first; every failure path below replaces it with the error page.
        getView().setCurrentPage(PageType.loading);
        QrCode qrCode = null;
        // A null or empty code makes Gson return null without throwing; the final else branch shows
        // the error page for it.
        try {
            // 智教云二维码类型
            qrCode = new Gson().fromJson(code, QrCode.class);
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException is a subclass of JsonParseException, so the second catch handles
            // the remaining parse errors; after either one, qrCode stays null and the final else
            // sets the error page again.
            e.printStackTrace();
            // 二维码内容不是json数据，显示错误页面
            getView().setCurrentPage(PageType.error);
        } catch (JsonParseException e) {
            e.printStackTrace();
            // 二维码内容不是json数据，显示错误页面
            getView().setCurrentPage(PageType.error);
        }
        if (qrCode != null) {
            // Only one field matters per mode: openClassId when isOpenZjy is false, inviteCode
            // when it is true. For example, {"inviteCode":"ABC"} with isOpenZjy false leads to the
            // error page.
            if (!GlobalVariables.isOpenZjy()) {
                if (!TextUtils.isEmpty(qrCode.getOpenClassId())) {
                    addStuToClassFromIcve(qrCode.getOpenClassId());
                } else {
                    // 二维码缺少所需字段，显示错误页面
                    getView().setCurrentPage(PageType.error);
                }
            } else {
                if (!TextUtils.isEmpty(qrCode.getInviteCode())) {
                    // Passing null for openClassId forces joinClass onto the invite-code endpoint.
                    joinClass(qrCode.getInviteCode(), null);
                } else {
                    // 二维码缺少所需字段，显示错误页面
                    getView().setCurrentPage(PageType.error);
                }
            }
        } else {
            // 二维码内容为空，显示错误页面
            getView().setCurrentPage(PageType.error);
        }
    }


    /**
     * 根据openClassId去后台加入此班
     */
    @Override
    public void addStuToClassFromIcve(String openClassId) {
        // Returns silently when no view is attached, so no request is made.
        if (mView == null) {
            return;
        }
        RetrofitClient.getInstance().create(ScrHttpService.class)
                .addStuToClassFromIcve(Constant.getUserId(), openClassId, 2)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        // Codes 1 and 2 both count as success here, unlike joinClass; other codes
                        // show msg as a message rather than through onError.
                        if (bean.getCode() == 1 || bean.getCode() == 2) {
                            getView().addStuToClassFromIcveSuccess(bean);
                        } else {
                            String msg = bean.getMsg();
                            getView().showMessage(msg);
                        }
                    }
                }));

    }


}
