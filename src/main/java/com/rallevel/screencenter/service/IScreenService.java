/*
 * Defines a three-call interface (close, isConnected, sendMsg) that works across processes over
 * Binder. Stub is subclassed on the serving side to receive transactions, and Proxy packs a
 * client's calls into Parcels. A client passes an IBinder to asInterface. Each proxy method writes
 * the descriptor token and its arguments, transacts with a fixed code, then reads the exception
 * status and any result. Stub.onTransact checks the token, dispatches on the same code and writes
 * its reply in the order the proxy reads it. Both sides must therefore agree on the descriptor,
 * the codes and the field order.
 */
package com.rallevel.screencenter.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IScreenService extends IInterface {
    void close() throws RemoteException;

    boolean isConnected() throws RemoteException;

    void sendMsg(String msg) throws RemoteException;

    abstract class Stub extends Binder implements IScreenService {

        /**
         * Interface token that Proxy writes first and Stub checks with enforceInterface on every
         * call.
         */
        private static final String DESCRIPTOR = "com.rallevel.screencenter.service.IScreenService";
        /**
         * Proxy and Stub must use the same numbers, and renumbering breaks any peer that still
         * uses the old ones.
         */
        static final int TRANSACTION_close = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_isConnected = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_sendMsg = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            // Registering this object as the local implementation lets queryLocalInterface in
            // asInterface find it when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IScreenService interface,
         * generating a proxy if needed.
         */
        public static IScreenService asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the caller gets the Stub object itself, so calls skip Parcel
            // packing entirely.
            if (((iin != null) && (iin instanceof IScreenService))) {
                return ((IScreenService) iin);
            }
            return new IScreenService.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_close: {
                    // Parcel.enforceInterface throws SecurityException when the caller's token
                    // differs from this descriptor.
                    data.enforceInterface(descriptor);
                    this.close();
                    // The status header goes before any result, because the proxy's readException
                    // consumes it first.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isConnected: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isConnected();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0.
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
                case TRANSACTION_sendMsg: {
                    data.enforceInterface(descriptor);
                    String arg0 = data.readString();
                    this.sendMsg(arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IScreenService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void close() throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so they go back even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a blocking call that waits for the reply, and a dead remote
                    // process surfaces as RemoteException.
                    mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
                    // Rethrows here any exception the stub side wrote in place of
                    // writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isConnected, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int reads as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public void sendMsg(String flopen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The string follows the token, matching the order in which onTransact reads
                    // it.
                    _data.writeString(flopen);
                    mRemote.transact(Stub.TRANSACTION_sendMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
