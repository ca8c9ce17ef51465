/*
 * Reports activation while the magnetic magnitude is at or above getThreshold(), notifying only on
 * transitions; a change to inactive also reports far. Notifications go straight to the listener,
 * not through the handler.
 */
package com.raltavio.common.utils.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.util.Log;

/**
 * 阈值检测器，通过检测磁铁传感器的某个阈值，来激活袖套
 */
public class ThresholdChecker extends BaseProximityChecker {
    private boolean active = false;
    private ProximityListener listener3;

    public ThresholdChecker(ProximityListener listener) {
        super(listener);
        this.listener3 = listener;
    }

    protected int getThreshold() {
        // Magnitudes from getMT are never negative, so with -1 every numeric reading counts as
        // active.
        return -1;
    }

    @Override
    public void doCheck(SensorEvent event) {
        float m = SensorRegistry.getMT(event.values);
        Log.w("传感器", "当前：" + m);
        boolean newActive = (m >= getThreshold());
        if (newActive != active) {
            active = newActive;
            listener3.onActiveChanged(active);
            if (!active) {
                listener3.onProxityChanged(false);
            }
        }
    }

    @Override
    public int[] getNeedSensorTypes() {
        return new int[]{Sensor.TYPE_MAGNETIC_FIELD};
    }
}
