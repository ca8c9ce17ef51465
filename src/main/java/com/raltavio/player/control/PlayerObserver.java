package com.raltavio.player.control;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks of the music player service to its clients. Written as the AIDL compiler would give it;
 * the binder side is RemotePlayerListenerStub.
 */
public interface PlayerObserver extends IInterface {

    void onBuffer() throws RemoteException;

    void onBufferComplete() throws RemoteException;

    void onBufferingUpdate() throws RemoteException;

    void onCacheUpdate(long contentLength) throws RemoteException;

    void onCompletion() throws RemoteException;

    void onError(int errType, int detailType) throws RemoteException;

    void onMusicStop() throws RemoteException;

    void onOnlineMusicBufferingUpdate(int percent) throws RemoteException;

    void onPause() throws RemoteException;

    void onPlay() throws RemoteException;

    void onPrepared() throws RemoteException;

    void onPreparing() throws RemoteException;

    void onProgressChanged(int curPosition) throws RemoteException;

    void onStartBuffer() throws RemoteException;
}
