/*
 * Watches the light sensor and fires its open callback when brightness rises above a previous
 * nonzero reading; the callback broadcasts a dismiss and unregisters the sensor. startLightSensor
 * must be called to begin.
 */
package com.raltavio.common.utils.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.raltavio.common.utils.Logger;

/**
 * 光感覆盖检测器
 */
public final class LightCoverDetector implements SensorEventListener {
    private SensorRegistry registry = null;
    /**
     * Last reading that did not fire; it starts at 0, so the first reading is only recorded.
     */
    private float lastLight = 0;
    private OpenCallback openCallback = null;
    Context context;

    public LightCoverDetector(Context context) {
        this.context = context;
        registry = new SensorRegistry(this.context, this);
        openCallback = new CoverDismissAction(this);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float[] value = event.values;
        Logger.i("value[0]:" + value[0]);
        Logger.i("value[1]:" + value[1]);
        Logger.i("value[2]:" + value[2]);
        // Fires when the reading exceeds 5 and rises over a positive stored value, e.g. stored 3
        // then 8; a reading of 0 is stored and blocks firing until a positive one follows.
        if (value[0] > 5 && lastLight < value[0] && lastLight > 0) {
            if (openCallback != null) {
                openCallback.open();
            }
        } else {
            lastLight = value[0];
        }
    }

    public final void startLightSensor() {
        registry.startSensor(Sensor.TYPE_LIGHT);
    }

    public final void stopLightSensor() {
        Logger.i("stopLightSensor");
        registry.stopSensor(Sensor.TYPE_LIGHT);
    }
}
