/*
 * Runnable that hands one Wi-Fi signal level, fixed when built, to each network listener in the
 * hub's list through onWifiSignalChanged.
 */
package com.raltavio.keyguard.cover;

final class WifiSignalNotifier implements Runnable {

	final int signalLevel;

	final ListenerHub owner;

	WifiSignalNotifier(final ListenerHub owner, final int signalLevel) {
		this.owner = owner;
		this.signalLevel = signalLevel;
	}

	@Override
	public void run() {
		for (int index = 0; index < owner.networkListeners.size(); ++index) {
			((NetworkListener) owner.networkListeners.get(index)).onWifiSignalChanged(signalLevel);
		}
	}
}
