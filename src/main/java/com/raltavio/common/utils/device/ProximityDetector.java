/*
 * Runs one timed check session: start opens the page, arms an 8000 ms timeout, rebuilds checker
 * and registry and listens to proximity and magnetic sensors; DetectorCallback or CheckTimeoutTask
 * then stops it and reports through the page callback.
 */
package com.raltavio.common.utils.device;

import android.content.Context;
import android.hardware.Sensor;
import android.os.Handler;

/**
 * 磁铁与距离状态检测器
 */
public final class ProximityDetector {
    private Context context;
    /**
     * One per detector, created in the constructor. DetectorCallback and CheckTimeoutTask use it
     * through the detector.
     */
    Handler handler;
    private SensorRegistry sensorRegistry;
    BaseProximityChecker checker;
    boolean proximityDetected = false;// 是否检测到了接近状态
    int proximityCount = 0;// 接近次数
    PageCallback pageCallback;

    public ProximityDetector(Context context, PageCallback pageCallback) {
        this.context = context;
        handler = new Handler();
        this.pageCallback = pageCallback;
        initSensors();
    }

    private void initSensors() {
        // Rebuilt on every start, so distance and magnet histories from an earlier session are
        // dropped; the new checker also needs a Looper thread.
        checker = new MagnetDistanceChecker(new DetectorCallback(this));
        sensorRegistry = new SensorRegistry(context, new ForwardingSensorListener(this));
    }

    public final void start() {
        handler.removeCallbacksAndMessages(null);
        if (pageCallback != null) {
            pageCallback.openPage();
        }
        handler.postDelayed(new CheckTimeoutTask(this), 8000);
        // The old registry's sensors are unregistered before initSensors replaces it, since
        // nothing could unregister them after the replacement.
        sensorRegistry.stopSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorRegistry.stopSensor(Sensor.TYPE_PROXIMITY);
        initSensors();
        // Sets the magnet flag so the checker confirms activation by magnetic swing rather than by
        // the delayed task.
        WatchCoverController.setMagnet(true);
        proximityCount = 0;
        sensorRegistry.startSensor(Sensor.TYPE_PROXIMITY);
        sensorRegistry.startSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public final void stop() {
        handler.removeCallbacksAndMessages(null);
        sensorRegistry.stopSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorRegistry.stopSensor(Sensor.TYPE_PROXIMITY);
        if (pageCallback != null) {
            pageCallback.hidePage();
        }
    }

}
