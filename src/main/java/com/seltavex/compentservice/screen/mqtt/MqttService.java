/*
 * Background Android service that owns the MQTT client and exposes it to the app through the
 * IScreenService binder. A start Intent carries an MqttEntity, from which onStartCommand builds a
 * fresh EasyMqttService after disconnecting any earlier one. The binder's connect then opens the
 * connection and routes client events to the single registered IMqttCallback. On connect success
 * the client subscribes to the entity's server topic, the same topic sendMsg publishes to. Message
 * content also drives foreground state: connected shows the notification and sets the connected
 * flag, exited clears both, and close disconnects and removes the notification.
 */
package com.seltavex.compentservice.screen.mqtt;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.seltavex.compentservice.R;
import com.seltavex.compentservice.service.IMqttCallback;
import com.seltavex.compentservice.service.IScreenService;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttService extends Service {

    public static final String TAG = "EasyMqttService";

    private EasyMqttService mMqttService;
    private MqttEntity mMqttEntity;

    public static void bindService(Context context, ServiceConnection conn) {
        Intent intent = new Intent(context, MqttService.class);
        context.bindService(intent, conn, BIND_AUTO_CREATE);
    }

    public static void startService(Context context, MqttEntity mqttEntity) {
        Intent intent = new Intent(context, MqttService.class);
        intent.putExtra(MqttEntity.class.getCanonicalName(), mqttEntity);
        context.startService(intent);
    }

    /**
     * Binder handed to every bound client; its methods read the client and entity fields that
     * onStartCommand sets.
     */
    private Binder mBinder = new IScreenService.Stub() {

        @Override
        public void close() throws RemoteException {
            // 关闭mqtt连接
            if (mMqttService != null) mMqttService.disconnect();
            // Removes the notification shown by setNotification, even when there is no client to
            // disconnect.
            stopForeground(true);
        }

        @Override
        public boolean isConnected() throws RemoteException {
            return mMqttService != null && mMqttService.isConnected();
        }

        @Override
        public void sendMsg(String msg) throws RemoteException {
            Log.e(TAG, "sendMsg: " + msg);
            // Nothing is published until a start Intent has supplied the entity and built the
            // client.
            if (mMqttService == null || mMqttEntity == null) return;
            mMqttService.publish(msg, mMqttEntity.getServerTopic(), 0, false);
        }

        @Override
        public void connect() throws RemoteException {
            Log.e(TAG, "mqtt---connect: ");
            mqttConnect();
        }

        @Override
        public void registerListener(IMqttCallback mqttCallback) throws RemoteException {
            // There is one slot only, so a new registration replaces the previous listener;
            // unregisterListener empties the slot, and events are then dropped.
            mMqttCallback = mqttCallback;
        }

        @Override
        public void unregisterListener() throws RemoteException {
            mMqttCallback = null;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent leaves the current client and entity unchanged.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        mMqttEntity = intent.getParcelableExtra(MqttEntity.class.getCanonicalName());
        // Disconnecting first keeps at most one client per service; the new client is only built
        // here and connects later, when the binder's connect is called.
        if (mMqttService != null) mMqttService.disconnect();
        mMqttService = new EasyMqttService.Builder()
                .autoReconnect(true)
                .cleanSession(true)
                .clientId(mMqttEntity.getClientId())
                .serverUrl(mMqttEntity.getServerUrl())
                .keepAliveInterval(15)
                .userName(mMqttEntity.getUserName())
                .passWord(mMqttEntity.getPassword())
                .bulid(getApplicationContext());
        return super.onStartCommand(intent, flags, startId);
    }

    private void setNotification() {
        Notification notification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new
                Notification.Builder(getApplicationContext(), "screen_id")
                .setContentTitle("移动授课助手")
                .setContentText("同屏中...")
                .setSmallIcon(R.drawable.logo)
                .setWhen(System.currentTimeMillis())
                .build() : new Notification.Builder(getApplicationContext())
                .setContentTitle("移动授课助手")
                .setContentText("同屏中...")
                .setSmallIcon(R.drawable.logo)
                .setWhen(System.currentTimeMillis())
                .build();
        // 110 is the id of this ongoing notification; on Android O and later the notification is
        // built for the screen_id channel.
        startForeground(110, notification);
    }

    /**
     * Set through registerListener and null until then; each forwarding call checks it first.
     */
    private IMqttCallback mMqttCallback;

    /**
     * 连接mqtt服务，并把回调转发给已注册的监听
     */
    private void mqttConnect() {
        // Returns silently if no start Intent has built the client yet.
        if (mMqttService == null) return;
        mMqttService.connect(new IEasyMqttCallback() {
            @Override
            public void messageArrived(String topic, String msg, int qos) {
                Log.e(TAG, "messageArrived: " + msg);
                // All handling, including the foreground switch, runs only while a listener is
                // registered.
                if (mMqttCallback != null) {
                    try {
                        if (!TextUtils.isEmpty(msg)) {
                            // For example, a payload containing connected calls setNotification
                            // and sets the connected flag; the message is forwarded either way.
                            if (msg.contains("connected")) {
                                setNotification();
                                mMqttService.setConnected(true);
                            } else if (msg.contains("exited")) {
                                mMqttService.setConnected(false);
                                stopForeground(true);
                            }
                        }
                        // Every message is forwarded, empty ones included, after the state switch.
                        mMqttCallback.onMessageArrived(topic, msg, qos);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void connectionLost(Throwable throwable) {
                Log.e(TAG, "connectionLost: " + (throwable != null ? throwable.toString() : ""));
                try {
                    mMqttService.setConnected(false);
                    if (mMqttCallback != null) mMqttCallback.onConnectionLost();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                try {
                    // In Paho, getMessage can throw MqttException, so the QoS log is wrapped.
                    Log.e(TAG, "deliveryComplete: " + token.getMessage().getQos());
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void connectSuccess(IMqttToken iMqttToken) {
                Log.e(TAG, "connectSuccess: ");
                // Subscribes at QoS 0 to the topic sendMsg publishes to, before the listener hears
                // of the connect.
                mMqttService.subscribe(new String[]{mMqttEntity.getServerTopic()}, new int[]{0});
                try {
                    if (mMqttCallback != null) mMqttCallback.onMqttConnect();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void connectFailed(IMqttToken iMqttToken, Throwable throwable) {
                Log.e(TAG, "connectFailed: " + iMqttToken.toString() + "," + throwable.toString());
                try {
                    // Clears the connected flag as connectionLost does, before the listener is
                    // told of the failure.
                    mMqttService.setConnected(false);
                    if (mMqttCallback != null) mMqttCallback.onConnectFailed();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
