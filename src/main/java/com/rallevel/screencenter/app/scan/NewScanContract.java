/*
 * Defines how the scan screen and its presenter talk. The presenter takes scanned text or an MQTT
 * address, and the view gets back join results, errors and the MqttEntity that starts the screen
 * service.
 */
package com.rallevel.screencenter.app.scan;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.screen.mqtt.MqttEntity;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface NewScanContract {

    interface View extends BaseView {

        void joinClassSuccess(BeanBase beanBase);

        void addStuToClassFromIcveSuccess(BeanBase beanBase);

        void onError(String msg);

        void getMqttData(MqttEntity entity);

    }

    interface Presenter extends BasePresenter<View> {

        void joinClass(String number, String classId);

        void addStuToClassFromIcve(String param);

        void getMqttData(String mqttUrl);

        void delCode(String barCode);


    }
}
