package com.seltavex.compentservice.socket;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the screen-cast messaging service, used inside the app's own process: a bound
 * service hands its Stub back and asInterface returns that local object.
 */
public interface ISocketCallback extends IInterface {
    void onConnect() throws RemoteException;

    void onMessageArrived(String topic) throws RemoteException;

    void onConnectionLost() throws RemoteException;

    void onConnectFailed() throws RemoteException;

    abstract class Stub extends Binder implements ISocketCallback {
        private static final String DESCRIPTOR = "com.seltavex.compentservice.socket.ISocketCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISocketCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISocketCallback ? (ISocketCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
