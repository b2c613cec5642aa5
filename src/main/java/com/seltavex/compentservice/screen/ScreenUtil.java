/*
 * Singleton implementing IScreenOptions with one socket helper and one MQTT helper. initService
 * prepares both helpers. The socket startService clears mConnectMqtt and the MQTT startService
 * sets it. connect, isConnected, sendMessage and close read that flag to pick one helper. Until an
 * MQTT start happens, the flag stays false, so these calls go to the socket helper.
 */
package com.seltavex.compentservice.screen;

import android.content.Context;
import android.util.Log;

import com.seltavex.compentservice.screen.mqtt.EasyMqttUtil;
import com.seltavex.compentservice.screen.mqtt.MqttEntity;
import com.seltavex.compentservice.screen.socket.EasySocketUtil;

public class ScreenUtil implements IScreenOptions {

    /**
     * Selects the transport: false routes calls to mSocketUtil and true to mMqttUtil. Only the two
     * startService overloads change it.
     */
    private boolean mConnectMqtt = false;

    private EasySocketUtil mSocketUtil = new EasySocketUtil();
    private EasyMqttUtil mMqttUtil = new EasyMqttUtil();


    private ScreenUtil() {

    }

    public static ScreenUtil getInstance() {
        return ScreenUtilInstance.SCREEN_UTIL;
    }

    /**
     * Holder class: SCREEN_UTIL is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once.
     */
    private static class ScreenUtilInstance {
        private static final ScreenUtil SCREEN_UTIL = new ScreenUtil();
    }

    @Override
    public void initService(Context mContext) {
        mMqttUtil.initService(mContext);
        mSocketUtil.initService(mContext);
    }

    @Override
    public void startService(Context mContext, String hostServer, String deviceTopic) {
        mSocketUtil.startService(mContext, hostServer, deviceTopic);
        mConnectMqtt = false;
    }

    @Override
    public void startService(Context mContext, MqttEntity entity) {
        mMqttUtil.startService(mContext, entity);
        mConnectMqtt = true;
    }

    @Override
    public void connect() {
        if (!mConnectMqtt) {
            mSocketUtil.connect();
        } else {
            mMqttUtil.connect();
        }
    }

    @Override
    public boolean isConnected() {
        if (!mConnectMqtt) {
            return mSocketUtil.isConnected();
        } else {
            return mMqttUtil.isConnected();
        }
    }

    @Override
    public void sendMessage(String cmid, String message) {
        Log.e("sendMessage: ",message );
        if (!mConnectMqtt) {
            mSocketUtil.sendMessage(cmid, message);
        } else {
            // The MQTT path ignores cmid and passes null, so only the message reaches the MQTT
            // helper.
            mMqttUtil.sendMessage(null, message);
        }
    }

    @Override
    public void close(boolean destroy) {
        Log.e("ScreenUtil","mqtt");
        if (!mConnectMqtt) {
            mSocketUtil.close(destroy);
        } else {
            mMqttUtil.close(destroy);
        }
    }

    public boolean isMqtt(){
        return mConnectMqtt;
    }
}
