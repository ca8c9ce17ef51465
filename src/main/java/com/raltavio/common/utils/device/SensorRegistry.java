/*
 * Keeps one SensorEventListener attached to sensors chosen by type: startSensor looks up and
 * caches the first sensor of a type and registers it once at the fastest rate, stopSensor detaches
 * one type and forgets it, stopAll detaches everything. getMT is a static helper the checkers use
 * for magnetic magnitude.
 */
package com.raltavio.common.utils.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.raltavio.common.utils.Logger;

import java.util.List;

/**
 * 传感器注册表，管理传感器的启用、停止。
 */
class SensorRegistry {

    private static final String TAG = SensorRegistry.class.getSimpleName();

    private final SensorManager sensorManager;
    private final SensorEventListener listener;
    /**
     * Cache of the Sensor chosen per type; stopAll keeps it, stopSensor removes the entry.
     */
    private final SparseArray sensors = new SparseArray();// 正在被使用的传感器组，Sensor.TYPE-Sensor
    /**
     * Registration flag per type; startSensor sets it, stopSensor and stopAll clear it.
     */
    private final SparseBooleanArray registered = new SparseBooleanArray();// 是否已经注册，Sensor.TYPE-Boolean

    /**
     * @param context  上下文
     * @param listener 传感器变化监听
     */
    public SensorRegistry(Context context, SensorEventListener listener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    /**
     * @param mt 磁铁传感器计算数据(M/T)
     * @return 合成值
     */
    public static float getMT(float[] mt) {
        // Euclidean length of the first three values, e.g. (3, 4, 0) gives 5.
        float x = mt[0];
        float y = mt[1];
        float z = mt[2];
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * 开启传感器检测
     *
     * @param sensorType Sensor.TYPE_
     */
    public void startSensor(int sensorType) {
        Logger.d("Start Sensor:" + sensorType);
        Sensor sensor = (Sensor) sensors.get(sensorType);
        // Only the first sensor the manager lists for the type is used.
        if (sensor == null) {
            List<Sensor> list = sensorManager.getSensorList(sensorType);
            if (list.size() > 0) {
                sensors.delete(sensorType);
                sensors.put(sensorType, (sensor = list.get(0)));
            } else {
                Logger.w("传感器[" + sensorType + "] 没有...");
            }
        }
        // Registering is skipped while the type's flag is set, so repeated starts add no second
        // registration.
        if (!registered.get(sensorType, false)) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
            registered.delete(sensorType);
            registered.put(sensorType, true);
            Log.i(TAG, "start Sensor:" + sensorType);
        }
    }

    /**
     * 开启传感器检测
     *
     * @param sensorTypes Sensor.TYPE_[]
     */
    public void startSensor(int[] sensorTypes) {
        for (int type : sensorTypes) {
            startSensor(type);
        }
    }

    /**
     * 停止所有传感器
     */
    public void stopAll() {
        sensorManager.unregisterListener(listener);
        registered.clear();
    }

    /**
     * 停止特定传感器
     *
     * @param sensorType Sensor.TYPE_
     */
    public void stopSensor(int sensorType) {
        Logger.e("stopSensor() -- 停止监听,类型是:" + sensorType);
        // Unregisters only this sensor from the listener, so other types keep delivering; the
        // cache entry and flag are dropped even for a type never started.
        if (registered.get(sensorType, false)) {
            Sensor sensor = (Sensor) sensors.get(sensorType);
            if (sensor != null) {
                sensorManager.unregisterListener(listener, sensor);
                Log.i(TAG, "Stop Sensor:" + sensorType);
            }
        }
        sensors.delete(sensorType);
        registered.delete(sensorType);
    }
}
