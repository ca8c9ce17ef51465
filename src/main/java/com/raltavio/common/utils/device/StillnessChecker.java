/*
 * Treats an unchanging magnetic reading as active: a run of identical x, y, z values reports
 * activation, and the first changed reading after that reports deactivation and far. It calls the
 * listener directly rather than posting through the handler.
 */
package com.raltavio.common.utils.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;

/**
 * 静止检测器，传感器数值连续不变时认为是激活状态，数值发生变化时取消激活。
 */
public final class StillnessChecker extends BaseProximityChecker {
    private boolean stable = false;

    /**
     * 实例化静止状态检测器
     *
     * @param listener 传感器状态、接近状态改变触发的监听器
     */
    public StillnessChecker(ProximityListener listener) {
        super(listener);
        listener2 = listener;
    }

    private float lastX = 0;
    private float lastY = 0;
    private float lastZ = 0;
    private int stableCount = 0;
    private ProximityListener listener2;

    @Override
    public final void doCheck(SensorEvent event) {
        float x, y, z;
        x = event.values[0];
        y = event.values[1];
        z = event.values[2];

        // Counting restarts at 0 after a change, so the 33rd repeat of the same values fires; the
        // count then resets, so a still reading fires again every 33 repeats.
        if (x == lastX && y == lastY && z == lastZ) {
            if (stableCount >= 32) {
                stableCount = 0;
                listener2.onActiveChanged(stable = true);
            } else {
                stableCount++;
            }
        } else {
            stableCount = 0;
            lastX = x;
            lastY = y;
            lastZ = z;
            if (stable) {
                listener2.onActiveChanged(stable = false);
                listener2.onProxityChanged(false);
            }
        }
    }

    @Override
    public final int[] getNeedSensorTypes() {
        // API 18 and up use the uncalibrated magnetic sensor.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                ? new int[]{Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED} : new int[]{Sensor.TYPE_MAGNETIC_FIELD};
    }
}
