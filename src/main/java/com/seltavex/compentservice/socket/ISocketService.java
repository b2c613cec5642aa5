package com.seltavex.compentservice.socket;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the screen-cast messaging service, used inside the app's own process: a bound
 * service hands its Stub back and asInterface returns that local object.
 */
public interface ISocketService extends IInterface {
    void sendData(String order, String msg) throws RemoteException;

    boolean isConnected() throws RemoteException;

    String getSocketIp() throws RemoteException;

    void startConnect() throws RemoteException;

    void close() throws RemoteException;

    void registerListener(ISocketCallback callback) throws RemoteException;

    void unregisterListener() throws RemoteException;

    abstract class Stub extends Binder implements ISocketService {
        private static final String DESCRIPTOR = "com.seltavex.compentservice.socket.ISocketService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISocketService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISocketService ? (ISocketService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
