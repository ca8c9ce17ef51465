/*
 * Runnable that sends one wifi level to each NetworkListener on the CoverWindowView, reading the
 * shared network listener list at run time.
 */
package com.raltavio.keyguard.cover;

final class WifiSignalDispatch implements Runnable {
    final CoverWindowView owner;
    final int wifiLevel;

    WifiSignalDispatch(CoverWindowView owner, int wifiLevel) {
        this.owner = owner;
        this.wifiLevel = wifiLevel;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.networkListeners.size(); i++) {
            ((NetworkListener) owner.networkListeners.get(i)).onWifiSignalChanged(wifiLevel);
        }
    }
}
