/*
 * Presenter for the screen page: each method builds a Retrofit call on ScrHttpService and passes
 * it through the same chain of lifecycle binding, exception mapping, scheduler switching and
 * retry. It then checks for a reply code of 1 before calling back into the view. getFaceTeach
 * feeds getFaceTeachListSuccess, and getMqttData turns the server's connection fields into an
 * MqttEntity for the view.
 */
package com.rallevel.screencenter.app.screen;

import com.google.gson.JsonObject;
import com.rallevel.screencenter.bean.BeanZjyFaceTeachBase;
import com.rallevel.screencenter.http.ScrHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.screen.mqtt.MqttEntity;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.RetryWhenProcess;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ScreenPresenter extends BasePresenterImpl<ScreenContract.IView> implements ScreenContract.IPresenter {

    @Override
    public void getFaceTeach() {
        // Requests the current user's sessions with a 0 flag, two null filters and today's date as
        // yyyy-MM-dd, so the list always covers the device's current day.
        RetrofitClient.getInstance()
                .create(ScrHttpService.class)
                .getFaceTeachList(Constant.getUserId(), 0, null, null,
                DateTimeFormatUtil.getCurrenDateString("yyyy-MM-dd"))
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .retryWhen(new RetryWhenProcess())
                .subscribe(new BaseObserver<BeanZjyFaceTeachBase>(getView(), beanZjyFaceTeachBase -> {
                    // Code 1 is success; any other code shows the server's msg text instead of
                    // updating the list.
                    if (beanZjyFaceTeachBase.getCode() == 1) {
                        getView().getFaceTeachListSuccess(beanZjyFaceTeachBase);
                    } else {
                        getView().showMessage(beanZjyFaceTeachBase.getMsg());
                    }
                }));
    }

    @Override
    public void getMqttData(String scanEntity) {
        // The argument is sent unchanged to getMqttQrCode, and the reply is read as raw JSON
        // instead of a bean.
        RetrofitClient.getInstance().create(ScrHttpService.class)
                .getMqttQrCode(scanEntity)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .retryWhen(new RetryWhenProcess())
                .subscribe(new BaseObserver<JsonObject>(getView(), jsonObject -> {
                    // A missing field or wrong JSON type throws inside this block. It is
                    // printed and the view is shown an error message.
                    try {
                        if (jsonObject.get("code").getAsInt() == 1) {
                            MqttEntity mqttEntity = new MqttEntity();
                            // The server topic joins Topic and ClientIdB with "/p2p/"; for
                            // example, Topic "t" and ClientIdB "b" give "t/p2p/b".
                            String serTopic = jsonObject.getAsJsonObject("mqttInfo").get("Topic").getAsString() + "/p2p/" + jsonObject.getAsJsonObject("mqttInfo").get("ClientIdB").getAsString();
                            String clientId = jsonObject.getAsJsonObject("mqttInfo").get("ClientIdA").getAsString();
                            // The password joins PasswordA and PasswordB with a vertical bar; for
                            // example, "a" and "b" give "a|b". The client id, by contrast, takes
                            // only ClientIdA.
                            String pasword = jsonObject.getAsJsonObject("mqttInfo").get("PasswordA").getAsString() + "|" + jsonObject.getAsJsonObject("mqttInfo").get("PasswordB").getAsString();

                            mqttEntity.setClientId(clientId);
                            mqttEntity.setServerTopic(serTopic);
                            mqttEntity.setUserName(jsonObject.getAsJsonObject("mqttInfo").get("UserName").getAsString());
                            mqttEntity.setPassword(pasword);
                            getView().getMqttData(mqttEntity);
                        } else {
                            // On a non-1 code the msg field is read as a string; if it is missing,
                            // the catch below shows the generic failure text.
                            String msg = jsonObject.get("msg").getAsString();
                            getView().showMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().showMessage("获取投屏连接信息失败");
                    }
                }));
    }

    @Override
    public void saveThrowingLogs(int mScreenType, int mServerCode, String mServerIP) {

    }

}
