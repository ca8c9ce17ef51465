package com.raltavio.player.control;

import android.os.Binder;
import android.os.IBinder;

/**
 * Binder side of PlayerObserver, as the AIDL compiler would write it (there is no AIDL step in the
 * build), for the one process there is: clients hand the player service their subclass, which it
 * calls back directly.
 */
public abstract class RemotePlayerListenerStub extends Binder implements PlayerObserver {

    @Override
    public IBinder asBinder() {
        return this;
    }
}
