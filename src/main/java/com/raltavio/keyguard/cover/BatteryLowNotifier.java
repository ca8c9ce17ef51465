/*
 * Runnable that calls onBatteryLow on each battery listener in the hub's list, rereading the list
 * size on every pass.
 */
package com.raltavio.keyguard.cover;

final class BatteryLowNotifier implements Runnable {

	final ListenerHub owner;

	BatteryLowNotifier(final ListenerHub owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		for (int index = 0; index < owner.batteryListeners.size(); ++index) {
			((BatteryListener) owner.batteryListeners.get(index)).onBatteryLow();
		}
	}
}
