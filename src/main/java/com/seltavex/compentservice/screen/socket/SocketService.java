/*
 * Android service that owns one EasySocketService and exposes it to bound clients through an
 * ISocketService binder. A start command carrying the "ykt_url" extra replaces any existing client
 * with a new one, but the socket opens only when a bound client calls startConnect(). Client
 * events are relayed to the single registered ISocketCallback; a message containing "connected"
 * puts the service in the foreground with a notification, while "exited" or a lost connection
 * takes it out again.
 */
package com.seltavex.compentservice.screen.socket;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.seltavex.compentservice.R;
import com.seltavex.compentservice.socket.ISocketCallback;
import com.seltavex.compentservice.socket.ISocketService;

/**
 * Description: SocketService服务
 */
public class SocketService extends Service {
    public static final String TAG="SocketService";

    private Binder mBinder = new ISocketService.Stub() {

        @Override
        public void sendData(String order, String msg) throws RemoteException {
            // Expects a start command to have built the client first; publish() itself drops the
            // message if that client's socket was closed.
            mSocketService.publish(order,msg);
        }

        @Override
        public boolean isConnected() throws RemoteException {
            if (mSocketService == null) {
                return false;
            }
            return mSocketService.isConnected();
        }

        @Override
        public String getSocketIp() throws RemoteException {
            return mUrl;
        }

        @Override
        public void startConnect() throws RemoteException {
            socketConnect();
        }

        @Override
        public void close() throws RemoteException {
            // Closing the client fires its onConnectLost relay; afterwards its socket is null, so
            // startConnect() throws until a new start command builds a fresh client.
            if (mSocketService != null){
                mSocketService.close();
            }
            stopForeground(true);
        }

        @Override
        public void registerListener(ISocketCallback callback) throws RemoteException {
            // Only one listener is kept; a new registration replaces the previous one.
            mSocketCallback = callback;
        }

        @Override
        public void unregisterListener() throws RemoteException {
            mSocketCallback = null;
        }


    };

    private ISocketCallback mSocketCallback;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private   EasySocketService mSocketService;

    private String mUrl;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // the passed url selects the server address
        mUrl = intent.getStringExtra("ykt_url");
        // If the old client had been connected, closing it first also relays onConnectionLost to
        // the listener and leaves the foreground, through that client's callback.
        if (mSocketService != null) {
            mSocketService.close();
        }
        // The new client uses a 5000 ms connect timeout and 2000 ms for both the initial and the
        // maximum reconnection delay.
        mSocketService = new EasySocketService.Builder()
                .setReconnectDelayMax(2000)
                .setTimeOut(5000)
                .setReconnectionDelay(2000)
                .setSocketUrl(mUrl)
                .build();
        Log.e(TAG, "onStartCommand: " );
        return super.onStartCommand(intent, flags, startId);
    }

    private void setNotification() {

        //前台服务通知
        Notification notification;
        // Android 8.0 and later take a channel id in the builder, here "screen_id"; earlier
        // versions use the builder without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            notification = new Notification.Builder(getApplicationContext(),"screen_id")
                    .setContentTitle("移动授课助手")
                    .setContentText("同屏中...")
                    .setSmallIcon(R.drawable.logo)
                    .setWhen(System.currentTimeMillis())
                    .build();
        }else{
            notification = new Notification.Builder(getApplicationContext())
                    .setContentTitle("移动授课助手")
                    .setContentText("同屏中...")
                    .setSmallIcon(R.drawable.logo)
                    .setWhen(System.currentTimeMillis())
                    .build();
        }
        startForeground(110, notification);
    }

    /**
     * 绑定服务
     */
    public static void bindService(Context context, ServiceConnection connection) {
        // BIND_AUTO_CREATE creates the service if needed, but without a start command no client
        // exists, so isConnected() reports false and startConnect() does nothing until
        // startService() runs.
        context.bindService(new Intent(context, SocketService.class), connection, BIND_AUTO_CREATE);
    }

    public static void startService(Context context, String url) {
        Intent intent = new Intent(context, SocketService.class);
        intent.putExtra("ykt_url", url);
        context.startService(intent);
    }

    private void socketConnect() {
        if (mSocketService == null) {
            return;
        }
        mSocketService.connect(new IEasySocketCallback() {
            @Override
            public void onConnect() {
                // The relay runs on a new thread after a 400 ms pause, so neither the sleep nor
                // the binder call blocks the socket's event thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(400);
                            if (mSocketCallback != null) {
                                mSocketCallback.onConnect();
                                Log.e(TAG, "onConnect: " );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onConnectLost() {
                Log.e(TAG, "onConnectLost: " );
                // Connection state and foreground are reset only while a listener is registered.
                if (mSocketCallback != null) {
                    try {
                        mSocketService.setConnect(false);
                        mSocketCallback.onConnectionLost();
                        stopForeground(true);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMessageArrived(String topic) {
                if (mSocketCallback != null) {
                    try {
                        if (!TextUtils.isEmpty(topic)) {
                            // "connected" is tested first, so a message containing both words is
                            // treated as a connection.
                            if (topic.contains("connected")){
                                setNotification();
                                mSocketService.setConnect(true);
                            }else if (topic.contains("exited")){
                                stopForeground(true);
                                mSocketService.setConnect(false);
                            }
                        }
                        // Every message, empty ones included, is passed on to the listener after
                        // the state checks.
                        mSocketCallback.onMessageArrived(topic);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
