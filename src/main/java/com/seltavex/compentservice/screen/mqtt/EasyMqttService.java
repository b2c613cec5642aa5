package com.seltavex.compentservice.screen.mqtt;

import android.content.Context;

import com.seltavex.libraryframework.http.HostSetting;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * MQTT client of the screen cast (Paho): connects with the built options, subscribes and publishes, and reports
 * to an IEasyMqttCallback. isConnected is the screen link state the service sets (setConnected).
 */
public class EasyMqttService {
    private final MqttConnectOptions mOptions = new MqttConnectOptions();
    private String mServerUrl;
    private String mClientId;
    private MqttAsyncClient mClient;
    private volatile boolean mConnected;

    private EasyMqttService() {
    }

    public void connect(final IEasyMqttCallback callback) {
        try {
            if (mClient == null) {
                mClient = new MqttAsyncClient(resolve(mServerUrl), mClientId, new MemoryPersistence());
            }
            mClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    callback.connectionLost(cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    callback.messageArrived(topic, new String(message.getPayload()), message.getQos());
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    callback.deliveryComplete(token);
                }
            });
            mClient.connect(mOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    callback.connectSuccess(asyncActionToken);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    callback.connectFailed(asyncActionToken, exception);
                }
            });
        } catch (MqttException e) {
            callback.connectFailed(null, e);
        }
    }

    /** With the host setting on, the broker host is the setting's host (scheme and port kept). */
    private static String resolve(String url) {
        String host = HostSetting.host();
        if (host == null) {
            return url;
        }
        java.net.URI u = java.net.URI.create(url);
        return u.getScheme() + "://" + java.net.URI.create(host).getHost() + (u.getPort() == -1 ? "" : ":" + u.getPort());
    }

    public void subscribe(String[] topics, int[] qos) {
        try {
            if (mClient != null && mClient.isConnected()) {
                mClient.subscribe(topics, qos);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void publish(String msg, String topic, int qos, boolean retained) {
        try {
            if (mClient != null && mClient.isConnected()) {
                mClient.publish(topic, msg.getBytes(), qos, retained);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        mConnected = false;
        try {
            if (mClient != null && mClient.isConnected()) {
                mClient.disconnect();
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void setConnected(boolean connected) {
        this.mConnected = connected;
    }

    public static class Builder {
        private final EasyMqttService service = new EasyMqttService();

        public Builder autoReconnect(boolean autoReconnect) {
            service.mOptions.setAutomaticReconnect(autoReconnect);
            return this;
        }

        public Builder cleanSession(boolean cleanSession) {
            service.mOptions.setCleanSession(cleanSession);
            return this;
        }

        public Builder clientId(String clientId) {
            service.mClientId = clientId;
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            service.mServerUrl = serverUrl;
            return this;
        }

        public Builder keepAliveInterval(int seconds) {
            service.mOptions.setKeepAliveInterval(seconds);
            return this;
        }

        public Builder userName(String userName) {
            if (userName != null && !userName.isEmpty()) service.mOptions.setUserName(userName);
            return this;
        }

        public Builder passWord(String passWord) {
            if (passWord != null && !passWord.isEmpty()) service.mOptions.setPassword(passWord.toCharArray());
            return this;
        }

        public EasyMqttService bulid(Context context) {
            return service;
        }
    }
}
