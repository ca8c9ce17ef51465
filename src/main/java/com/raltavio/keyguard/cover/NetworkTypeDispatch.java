/*
 * Runnable that sends one network type code to each NetworkListener registered on the
 * CoverWindowView.
 */
package com.raltavio.keyguard.cover;

final class NetworkTypeDispatch implements Runnable {
    final CoverWindowView owner;
    final int networkType;

    NetworkTypeDispatch(CoverWindowView owner, int networkType) {
        this.owner = owner;
        this.networkType = networkType;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.networkListeners.size(); i++) {
            // Null entries in the listener list are skipped instead of being dereferenced.
            if (owner.networkListeners.get(i) == null) {
                continue;
            }
            ((NetworkListener) owner.networkListeners.get(i)).onNetworkTypeChanged(networkType);
        }

    }
}
