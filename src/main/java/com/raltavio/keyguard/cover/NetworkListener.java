/*
 * Callback for network type codes and wifi signal levels from the cover window.
 */
package com.raltavio.keyguard.cover;

public interface NetworkListener {
    void onNetworkTypeChanged(int networkType);

    void onWifiSignalChanged(int signal);
}
