/*
 * Runnable that passes one battery reading, a level and a status fixed when built, to each battery
 * listener in the hub's list, in list order.
 */
package com.raltavio.keyguard.cover;

final class BatteryChangedNotifier implements Runnable {

	final int level;

	final int status;

	final ListenerHub owner;

	BatteryChangedNotifier(final ListenerHub owner, final int level, final int status) {
		this.owner = owner;
		this.level = level;
		this.status = status;
	}

	@Override
	public void run() {
		for (int index = 0; index < owner.batteryListeners.size(); ++index) {
			((BatteryListener) owner.batteryListeners.get(index)).onBatteryChanged(level, status);
		}
	}
}
