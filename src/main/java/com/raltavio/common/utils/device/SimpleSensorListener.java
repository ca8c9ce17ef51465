/*
 * Sensor listener with empty callbacks; subclasses override only what they need, as
 * ForwardingSensorListener and WatchCoverController do for sensor changes.
 */
package com.raltavio.common.utils.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 精简的传感器监听器
 */
public class SimpleSensorListener implements SensorEventListener {
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }
}
