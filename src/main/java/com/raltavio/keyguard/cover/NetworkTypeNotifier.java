/*
 * Runnable that hands one network type, fixed when built, to each network listener in the hub's
 * list through onNetworkTypeChanged.
 */
package com.raltavio.keyguard.cover;

final class NetworkTypeNotifier implements Runnable {

	final int networkType;

	final ListenerHub owner;

	NetworkTypeNotifier(final ListenerHub owner, final int networkType) {
		this.owner = owner;
		this.networkType = networkType;
	}

	@Override
	public void run() {
		for (int index = 0; index < owner.networkListeners.size(); ++index) {
			((NetworkListener) owner.networkListeners.get(index)).onNetworkTypeChanged(networkType);
		}
	}
}
