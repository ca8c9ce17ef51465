package com.raltavio.player.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder side of RemotePlayerService, as the AIDL compiler would write it (there is no AIDL step in
 * the build), for the one process there is: PlayerService runs in the app's process and is not
 * exported. PlayerService returns a subclass from onBind; RemotePlayServiceManager turns the bound
 * binder back into the service object with asInterface.
 */
public abstract class RemotePlayerServiceStub extends Binder implements RemotePlayerService {

    private static final String DESCRIPTOR = "com.raltavio.player.control.RemotePlayerService";

    public RemotePlayerServiceStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /** The service object behind the binder; null for null or for a binder of another process. */
    public static RemotePlayerService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        return iin instanceof RemotePlayerService ? (RemotePlayerService) iin : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
