package com.seltavex.compentservice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the screen-cast messaging service, used inside the app's own process: a bound
 * service hands its Stub back and asInterface returns that local object.
 */
public interface IMqttCallback extends IInterface {
    void onMqttConnect() throws RemoteException;

    void onMessageArrived(String topic, String msg, int qos) throws RemoteException;

    void onConnectionLost() throws RemoteException;

    void onConnectFailed() throws RemoteException;

    abstract class Stub extends Binder implements IMqttCallback {
        private static final String DESCRIPTOR = "com.seltavex.compentservice.service.IMqttCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMqttCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IMqttCallback ? (IMqttCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
