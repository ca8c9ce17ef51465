/*
 * Callback for battery updates sent by the cover window's dispatch runnables.
 */
package com.raltavio.keyguard.cover;

public interface BatteryListener {
    void onBatteryChanged(int state, int battery);

    void onBatteryLow();
}
