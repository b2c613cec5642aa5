package com.seltavex.compentservice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the screen-cast messaging service, used inside the app's own process: a bound
 * service hands its Stub back and asInterface returns that local object.
 */
public interface IScreenService extends IInterface {
    void close() throws RemoteException;

    boolean isConnected() throws RemoteException;

    void sendMsg(String msg) throws RemoteException;

    void connect() throws RemoteException;

    void registerListener(IMqttCallback mqttCallback) throws RemoteException;

    void unregisterListener() throws RemoteException;

    abstract class Stub extends Binder implements IScreenService {
        private static final String DESCRIPTOR = "com.seltavex.compentservice.service.IScreenService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IScreenService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IScreenService ? (IScreenService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
