package com.raltavio.player.control;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Commands of the music player service. Written as the AIDL compiler would give it; the binder side
 * is RemotePlayerServiceStub.
 */
public interface RemotePlayerService extends IInterface {

    void addObserver(String tag, PlayerObserver observer) throws RemoteException;

    void deleteObserver(String tag) throws RemoteException;

    void deleteObservers() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    int getDuration() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isPrePared() throws RemoteException;

    void pause() throws RemoteException;

    void play() throws RemoteException;

    void seekTo(int time) throws RemoteException;

    void startPlayMusic(String url) throws RemoteException;

    void startPlayNetMusic(String url) throws RemoteException;

    void stop() throws RemoteException;
}
