package com.raltavio.player.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of RemotePlayerService, as the AIDL compiler would write it (there is no AIDL step in
 * the build). PlayerService returns a subclass from onBind; RemotePlayServiceManager turns the bound
 * binder back into the interface with asInterface: the service object itself in the same process,
 * a Proxy across processes.
 */
public abstract class RemotePlayerServiceStub extends Binder implements RemotePlayerService {

    private static final String DESCRIPTOR = "com.raltavio.player.control.RemotePlayerService";

    static final int TRANSACTION_addObserver = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_deleteObserver = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_deleteObservers = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_getCurrentPosition = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_isPlaying = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_isPrePared = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int TRANSACTION_play = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 9;
    static final int TRANSACTION_startPlayMusic = IBinder.FIRST_CALL_TRANSACTION + 10;
    static final int TRANSACTION_startPlayNetMusic = IBinder.FIRST_CALL_TRANSACTION + 11;
    static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 12;

    public RemotePlayerServiceStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    public static RemotePlayerService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof RemotePlayerService) {
            return (RemotePlayerService) iin;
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
            case TRANSACTION_addObserver: {
                data.enforceInterface(DESCRIPTOR);
                String tag = data.readString();
                PlayerObserver observer = RemotePlayerListenerStub.asInterface(data.readStrongBinder());
                addObserver(tag, observer);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_deleteObserver:
                data.enforceInterface(DESCRIPTOR);
                deleteObserver(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_deleteObservers:
                data.enforceInterface(DESCRIPTOR);
                deleteObservers();
                reply.writeNoException();
                return true;
            case TRANSACTION_getCurrentPosition: {
                data.enforceInterface(DESCRIPTOR);
                int result = getCurrentPosition();
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_getDuration: {
                data.enforceInterface(DESCRIPTOR);
                int result = getDuration();
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_isPlaying: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = isPlaying();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_isPrePared: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = isPrePared();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_pause:
                data.enforceInterface(DESCRIPTOR);
                pause();
                reply.writeNoException();
                return true;
            case TRANSACTION_play:
                data.enforceInterface(DESCRIPTOR);
                play();
                reply.writeNoException();
                return true;
            case TRANSACTION_seekTo:
                data.enforceInterface(DESCRIPTOR);
                seekTo(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_startPlayMusic:
                data.enforceInterface(DESCRIPTOR);
                startPlayMusic(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_startPlayNetMusic:
                data.enforceInterface(DESCRIPTOR);
                startPlayNetMusic(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_stop:
                data.enforceInterface(DESCRIPTOR);
                stop();
                reply.writeNoException();
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Client side across processes.
     */
    public static class Proxy implements RemotePlayerService {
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

        private void callString(int code, String value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(value);
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        private int callForInt(int code) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(code, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void addObserver(String tag, PlayerObserver observer) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(tag);
                data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                remote.transact(TRANSACTION_addObserver, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void deleteObserver(String tag) throws RemoteException {
            callString(TRANSACTION_deleteObserver, tag);
        }

        @Override
        public void deleteObservers() throws RemoteException {
            call(TRANSACTION_deleteObservers);
        }

        @Override
        public int getCurrentPosition() throws RemoteException {
            return callForInt(TRANSACTION_getCurrentPosition);
        }

        @Override
        public int getDuration() throws RemoteException {
            return callForInt(TRANSACTION_getDuration);
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return callForInt(TRANSACTION_isPlaying) != 0;
        }

        @Override
        public boolean isPrePared() throws RemoteException {
            return callForInt(TRANSACTION_isPrePared) != 0;
        }

        @Override
        public void pause() throws RemoteException {
            call(TRANSACTION_pause);
        }

        @Override
        public void play() throws RemoteException {
            call(TRANSACTION_play);
        }

        @Override
        public void seekTo(int time) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(time);
                remote.transact(TRANSACTION_seekTo, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void startPlayMusic(String url) throws RemoteException {
            callString(TRANSACTION_startPlayMusic, url);
        }

        @Override
        public void startPlayNetMusic(String url) throws RemoteException {
            callString(TRANSACTION_startPlayNetMusic, url);
        }

        @Override
        public void stop() throws RemoteException {
            call(TRANSACTION_stop);
        }
    }
}
