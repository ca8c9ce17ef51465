/*
 * Runnable that gives one newly added NetworkListener the owner's stored wifiLevel, read when it
 * runs.
 */
package com.raltavio.keyguard.cover;

final class WifiSignalReplay implements Runnable {
    final CoverWindowView owner;
    final NetworkListener listener;

    WifiSignalReplay(CoverWindowView owner, NetworkListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onWifiSignalChanged(owner.wifiLevel);
    }
}
