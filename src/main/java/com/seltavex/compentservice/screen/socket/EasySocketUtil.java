/*
 * Client side of the screen-sync socket: it binds to SocketService, keeps the returned
 * ISocketService proxy and drives connect, send and close through it. initService() binds and,
 * once bound, registers sCallback; startService() passes the server URL to the service and later
 * asks it to connect. Through sCallback, a connection triggers ScreenManager.loginSocket(), each
 * message goes to ScreenManager.parseReceiver(), and loss or failure posts a
 * "socket_connect_state_change" event on EventBus. Calls on the proxy are skipped while it is
 * null, before binding or after the service disconnects.
 */
package com.seltavex.compentservice.screen.socket;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.seltavex.compentservice.screen.IScreenOptions;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.screen.mqtt.MqttEntity;
import com.seltavex.compentservice.socket.ISocketCallback;
import com.seltavex.compentservice.socket.ISocketService;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Description: SocketService（屏幕同步）
 */
public class EasySocketUtil implements IScreenOptions {
    public final String TAG = "SocketService";

    @Override
    public void startService(Context context, MqttEntity mMQttEntity) {

    }

    private ISocketService sBinder;

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The proxy is stored before registering the listener, and the listener is registered
            // anew each time the service is bound.
            sBinder = ISocketService.Stub.asInterface(iBinder);
            try {
                sBinder.registerListener(sCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Nulling the proxy turns isConnected() into false and the other calls into no-ops
            // until the service is bound again.
            sBinder = null;
        }
    };

    private ISocketCallback sCallback = new ISocketCallback.Stub() {

        @Override
        public void onConnect() throws RemoteException {
            Log.e(TAG, "onConnect: login+link");
            ScreenManager.loginSocket();
        }

        @Override
        public void onMessageArrived(String topic) throws RemoteException {
            Log.e(TAG, "onMessageArrived: " + topic);
            ScreenManager.parseReceiver(topic);
        }

        @Override
        public void onConnectionLost() throws RemoteException {
            Log.e(TAG, "onConnectionLost: ");
            MessageEvent event = new MessageEvent();
            event.setKey("socket_connect_state_change");
            // Loss and failure post the same key, so the event does not say which of the two
            // happened.
            EventBus.getDefault().post(event);
        }

        @Override
        public void onConnectFailed() throws RemoteException {
            MessageEvent event = new MessageEvent();
            event.setKey("socket_connect_state_change");
            EventBus.getDefault().post(event);
        }
    };

    @Override
    public boolean isConnected() {
        if (sBinder == null) {
            return false;
        }
        try {
            return sBinder.isConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void sendMessage(String order, String message) {
        if (sBinder == null) {
            return;
        }
        // Messages sent while the socket is not connected are dropped without notice.
        if (!isConnected()) {
            return;
        }
        try {
            sBinder.sendData(order, message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close(boolean isEndClass) {
        // Ending the class calls ScreenManager.exit() even when the service is not bound.
        if (isEndClass) {
            //下课
            ScreenManager.exit();
        }
        if (sBinder == null) {
            return;
        }
        try {
            sBinder.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initService(Context context) {
        SocketService.bindService(context.getApplicationContext(), mConnection);
    }

    @Override
    public void startService(Context context, String serviceUrl, String brokerUrl) {
        SocketService.startService(context, serviceUrl);
        ToastUtil.showShort("请稍后……");
        // The connect request waits for the countdown to reach zero, because the service builds
        // its socket client only when it handles the start command, and startConnect() does
        // nothing before then.
        RxCountDown.countdown(2).subscribe(integer -> {
            if (integer == 0) {
                connect();
            }
        });
    }

    @Override
    public void connect() {
        if (sBinder == null) {
            return;
        }
        try {
            sBinder.startConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
