package com.raltavio.player.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of PlayerObserver, as the AIDL compiler would write it (there is no AIDL step in the
 * build). Subclasses implement the callbacks; asInterface gives the local object in the same
 * process and a Proxy across processes.
 */
public abstract class RemotePlayerListenerStub extends Binder implements PlayerObserver {

    private static final String DESCRIPTOR = "com.raltavio.player.control.PlayerObserver";

    static final int TRANSACTION_onBuffer = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onBufferComplete = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_onBufferingUpdate = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_onCacheUpdate = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_onCompletion = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_onMusicStop = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_onOnlineMusicBufferingUpdate = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int TRANSACTION_onPause = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_onPlay = IBinder.FIRST_CALL_TRANSACTION + 9;
    static final int TRANSACTION_onPrepared = IBinder.FIRST_CALL_TRANSACTION + 10;
    static final int TRANSACTION_onPreparing = IBinder.FIRST_CALL_TRANSACTION + 11;
    static final int TRANSACTION_onProgressChanged = IBinder.FIRST_CALL_TRANSACTION + 12;
    static final int TRANSACTION_onStartBuffer = IBinder.FIRST_CALL_TRANSACTION + 13;

    public RemotePlayerListenerStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * The local object when the binder lives in this process, otherwise a Proxy; null for null.
     */
    public static PlayerObserver asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof PlayerObserver) {
            return (PlayerObserver) iin;
        }
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onBuffer:
                data.enforceInterface(DESCRIPTOR);
                onBuffer();
                reply.writeNoException();
                return true;
            case TRANSACTION_onBufferComplete:
                data.enforceInterface(DESCRIPTOR);
                onBufferComplete();
                reply.writeNoException();
                return true;
            case TRANSACTION_onBufferingUpdate:
                data.enforceInterface(DESCRIPTOR);
                onBufferingUpdate();
                reply.writeNoException();
                return true;
            case TRANSACTION_onCacheUpdate:
                data.enforceInterface(DESCRIPTOR);
                onCacheUpdate(data.readLong());
                reply.writeNoException();
                return true;
            case TRANSACTION_onCompletion:
                data.enforceInterface(DESCRIPTOR);
                onCompletion();
                reply.writeNoException();
                return true;
            case TRANSACTION_onError: {
                data.enforceInterface(DESCRIPTOR);
                int errType = data.readInt();
                int detailType = data.readInt();
                onError(errType, detailType);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onMusicStop:
                data.enforceInterface(DESCRIPTOR);
                onMusicStop();
                reply.writeNoException();
                return true;
            case TRANSACTION_onOnlineMusicBufferingUpdate:
                data.enforceInterface(DESCRIPTOR);
                onOnlineMusicBufferingUpdate(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onPause:
                data.enforceInterface(DESCRIPTOR);
                onPause();
                reply.writeNoException();
                return true;
            case TRANSACTION_onPlay:
                data.enforceInterface(DESCRIPTOR);
                onPlay();
                reply.writeNoException();
                return true;
            case TRANSACTION_onPrepared:
                data.enforceInterface(DESCRIPTOR);
                onPrepared();
                reply.writeNoException();
                return true;
            case TRANSACTION_onPreparing:
                data.enforceInterface(DESCRIPTOR);
                onPreparing();
                reply.writeNoException();
                return true;
            case TRANSACTION_onProgressChanged:
                data.enforceInterface(DESCRIPTOR);
                onProgressChanged(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onStartBuffer:
                data.enforceInterface(DESCRIPTOR);
                onStartBuffer();
                reply.writeNoException();
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Client side across processes. Public, because PlayerEngine calls observers by reflection.
     */
    public static class Proxy implements PlayerObserver {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        public String getInterfaceDescriptor() {
            return DESCRIPTOR;
        }

        private void call(int code) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        private void callInt(int code, int value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(value);
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onBuffer() throws RemoteException {
            call(TRANSACTION_onBuffer);
        }

        @Override
        public void onBufferComplete() throws RemoteException {
            call(TRANSACTION_onBufferComplete);
        }

        @Override
        public void onBufferingUpdate() throws RemoteException {
            call(TRANSACTION_onBufferingUpdate);
        }

        @Override
        public void onCacheUpdate(long contentLength) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeLong(contentLength);
                remote.transact(TRANSACTION_onCacheUpdate, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onCompletion() throws RemoteException {
            call(TRANSACTION_onCompletion);
        }

        @Override
        public void onError(int errType, int detailType) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(errType);
                data.writeInt(detailType);
                remote.transact(TRANSACTION_onError, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onMusicStop() throws RemoteException {
            call(TRANSACTION_onMusicStop);
        }

        @Override
        public void onOnlineMusicBufferingUpdate(int percent) throws RemoteException {
            callInt(TRANSACTION_onOnlineMusicBufferingUpdate, percent);
        }

        @Override
        public void onPause() throws RemoteException {
            call(TRANSACTION_onPause);
        }

        @Override
        public void onPlay() throws RemoteException {
            call(TRANSACTION_onPlay);
        }

        @Override
        public void onPrepared() throws RemoteException {
            call(TRANSACTION_onPrepared);
        }

        @Override
        public void onPreparing() throws RemoteException {
            call(TRANSACTION_onPreparing);
        }

        @Override
        public void onProgressChanged(int curPosition) throws RemoteException {
            callInt(TRANSACTION_onProgressChanged, curPosition);
        }

        @Override
        public void onStartBuffer() throws RemoteException {
            call(TRANSACTION_onStartBuffer);
        }
    }
}
