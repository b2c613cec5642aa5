/*
 * Runs the screen-sharing MQTT link from the app side by binding to MqttService and calling it
 * through the IScreenService binder. Callers bind with initService, then startService hands the
 * broker settings to the service, and connect asks the service to open the connection once the
 * countdown reaches zero. Broker events come back through the IMqttCallback registered on bind. A
 * connect starts the ScreenManager link, and each message payload goes to
 * ScreenManager.parseReceiver. A lost or failed connection posts a socket_connect_state_change
 * event on EventBus. Calls that go through the binder return early, or report false, until the
 * bind completes.
 */
package com.seltavex.compentservice.screen.mqtt;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.screen.IScreenOptions;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.service.IMqttCallback;
import com.seltavex.compentservice.service.IScreenService;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 通过绑定MqttService完成同屏的Mqtt连接、收发消息与断开
 */
public class EasyMqttUtil implements IScreenOptions {

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; null means not bound, and
     * each binder-using method checks it first.
     */
    private IScreenService sBinder;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            sBinder = IScreenService.Stub.asInterface(service);
            try {
                // The service keeps a single listener slot, so from the moment the bind succeeds
                // it points at this object until something else registers.
                sBinder.registerListener(mMqttCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sBinder = null;
        }
    };

    private IMqttCallback mMqttCallback = new IMqttCallback.Stub() {

        @Override
        public void onMqttConnect() throws RemoteException {
            ScreenManager.startLink();
        }

        @Override
        public void onMessageArrived(String topic, String msg, int qos) throws RemoteException {
            ScreenManager.parseReceiver(msg);
        }

        @Override
        public void onConnectionLost() throws RemoteException {
            // Lost and failed connections post the same key, so subscribers cannot tell the two
            // cases apart from the event alone.
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setKey("socket_connect_state_change");
            EventBus.getDefault().post(messageEvent);
        }

        @Override
        public void onConnectFailed() throws RemoteException {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setKey("socket_connect_state_change");
            EventBus.getDefault().post(messageEvent);
        }

    };

    @Override
    public boolean isConnected() {
        if (sBinder == null) return false;
        boolean isConnected = false;
        try {
            // A RemoteException is only logged, which leaves the result false.
            isConnected = sBinder.isConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isConnected;
    }

    @Override
    public void sendMessage(String topic, String msg) {
        if (sBinder == null) return;
        try {
            // Only msg crosses to the service, which publishes it on the server topic of the
            // MqttEntity it was started with, whatever topic is passed here.
            sBinder.sendMsg(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close(boolean isExit) {
        if (isExit){//只在调用的时候退出app
            ScreenManager.exit();
        }
        // The exit runs before this check, so ScreenManager.exit happens even when the service is
        // not bound.
        if (sBinder == null)return;
        try {
            sBinder.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initService(Context context) {
        MqttService.bindService(context.getApplicationContext(), mConnection);
    }

    @Override
    public void startService(Context context, String key, String secret) {

    }

    @Override
    public void startService(Context context, MqttEntity mqttEntity) {
        //开启service
        MqttService.startService(context.getApplicationContext(), mqttEntity);

        Constant.setClientId(mqttEntity.getClientId());

        ToastUtil.showShort("请稍后……");
        // connect runs when the countdown emits 0, so it comes after the start request has been
        // issued; connect still does nothing if the bind has not completed.
        RxCountDown.countdown(2).subscribe((i) -> {
            if (i == 0) {
                connect();
            }
        });
    }

    @Override
    public void connect() {
        if (sBinder == null) return;
        try {
            sBinder.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
