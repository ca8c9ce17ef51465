/*
 * Runnable that sends onBatteryLow to each registered battery listener. It then calls
 * CoverWindowView.notifyBatteryLow, but only when at least one listener was present.
 */
package com.raltavio.keyguard.cover;

final class BatteryLowDispatch implements Runnable {
    final CoverWindowView owner;

    BatteryLowDispatch(CoverWindowView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.batteryListeners.size(); i++) {
            ((BatteryListener) owner.batteryListeners.get(i)).onBatteryLow();
        }

        if (owner.batteryListeners.size() > 0) {
            CoverWindowView.notifyBatteryLow(owner);
        }
    }
}
