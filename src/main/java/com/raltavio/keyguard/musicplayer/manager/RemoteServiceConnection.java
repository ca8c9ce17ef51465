/*
 * Receives bind results for RemotePlayServiceManager and writes its shared fields under the
 * manager's lock.
 */
package com.raltavio.keyguard.musicplayer.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.raltavio.player.control.RemotePlayerServiceStub;

final class RemoteServiceConnection
        implements ServiceConnection {

    final RemotePlayServiceManager manager;
    /**
     * Captured at bind time; a later bind that only swaps the manager's listener does not change
     * this one.
     */
    final PlayerBindListener listener;

    RemoteServiceConnection(RemotePlayServiceManager manager, PlayerBindListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * isBound is set before the pending action runs, so the action can already call manager
     * methods; onBindSuccess comes last.
     */
    @Override
    public final void onServiceConnected(ComponentName arg0, IBinder service) {
        synchronized (this.manager.lock) {
            Log.d("RemotePlayServiceManager", "---onServiceConnected()---");
            this.manager.playService = RemotePlayerServiceStub.asInterface(service);
            this.manager.isBound = true;

            if (this.manager.onConnectedAction != null) {
                this.manager.onConnectedAction.run();
                this.manager.onConnectedAction = null;
            }

            listener.onBindSuccess();
        }
    }

    /**
     * The connection stays registered, so onServiceConnected may fire again later, but the
     * listener is not told about this loss.
     */
    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
        synchronized (this.manager.lock) {
            Log.d("RemotePlayServiceManager", "---onServiceDisconnected()---");
            this.manager.isBound = false;
            this.manager.playService = null;
        }
    }
}
