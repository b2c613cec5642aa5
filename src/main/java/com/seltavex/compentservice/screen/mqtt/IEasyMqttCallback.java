/*
 * Callback contract through which EasyMqttService reports connect success or failure, lost
 * connections, incoming messages with topic and QoS, and completed deliveries; MqttService
 * implements it.
 */
package com.seltavex.compentservice.screen.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public interface IEasyMqttCallback {

    /**
     * Mqtt连接回调
     *
     * @param iMqttToken
     */
    void connectSuccess(IMqttToken iMqttToken);

    void connectFailed(IMqttToken iMqttToken, Throwable throwable);

    void connectionLost(Throwable throwable);

    void messageArrived(String topic, String msg, int qos);

    void deliveryComplete(IMqttDeliveryToken token);

}
