/*
 * Runnable that sends a new battery level and status to every battery listener on the
 * CoverWindowView. It reads the live list when it runs, so listeners added before then are
 * included.
 */
package com.raltavio.keyguard.cover;

final class BatteryChangedDispatch implements Runnable {
    final CoverWindowView owner;
    final int level;
    final int status;

    BatteryChangedDispatch(CoverWindowView owner, int level, int status) {
        this.owner = owner;
        this.level = level;
        this.status = status;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.batteryListeners.size(); i++) {
            ((BatteryListener) owner.batteryListeners.get(i)).onBatteryChanged(level, status);
        }

    }
}
