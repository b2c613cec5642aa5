/*
 * Contract for a screen connection that is initialized, then started over either a socket, given a
 * host server and device topic, or MQTT, given an MqttEntity. It is then connected, checked, used
 * to send messages, and closed.
 */
package com.seltavex.compentservice.screen;

import android.content.Context;

import com.seltavex.compentservice.screen.mqtt.MqttEntity;

public interface IScreenOptions {

    /**
     * 初始化服务
     */
    void initService(Context context);

    /**
     * （socket）开启服务
     */
    void startService(Context context, String hostServer, String deviceTopic);

    /**
     * （mqtt）开启服务，mqtt 实体
     */
    void startService(Context context, MqttEntity entity);

    /**
     * 开始连接
     */
    void connect();

    /**
     * 判断是否已经连接
     */
    boolean isConnected();

    /**
     * 发送消息
     */
    void sendMessage(String cmid, String message);

    /**
     * 关闭
     */
    void close(boolean flag);

}
