/*
 * Defines the screen page's view and presenter pair: the presenter fetches MQTT settings for a mac
 * and the face-teaching list, and hands them back through the view's getMqttData and
 * getFaceTeachListSuccess.
 */
package com.rallevel.screencenter.app.screen;

import com.rallevel.screencenter.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.screen.mqtt.MqttEntity;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ScreenContract {
    interface IView extends BaseView {
        void getMqttData(MqttEntity mqttEntity);
        void getFaceTeachListSuccess(BeanZjyFaceTeachBase bean);
    }

    interface IPresenter extends BasePresenter<IView> {
        void getMqttData(String mac);
        void getFaceTeach();
        /**
         * Has no matching callback on IView, so any result stays inside the presenter.
         */
        void saveThrowingLogs(int loginType, int td, String tc);
    }
}
