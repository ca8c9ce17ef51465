/*
 * Drives the watch cover UI from sensors: it registers itself for the light sensor and the chosen
 * checker's sensor types, records light or dark in shared preferences, hands other events to the
 * checker, and turns the checker's active and near/far notifications plus screen on/off into show,
 * dismiss and near/far broadcasts. It also owns the magnet flag file that MagnetDistanceChecker
 * reads and ProximityDetector and its callbacks write. start tears down before registering, so it
 * can be called again, as ConfigChangeReceiver does.
 */
package com.raltavio.common.utils.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.Monitor;

import java.io.File;
import java.io.IOException;

/**
 * 智能佩带控制器
 */
public class WatchCoverController extends SimpleSensorListener implements ProximityListener,
        ScreenLightListener, Monitor {
    private final SensorRegistry sensorRegistry;
    private SensorChecker checker;
    private final Context context;
    private ScreenStateMonitor screenMonitor;

    private BroadcastReceiver configReceiver;
    /**
     * Last activation reported by the checker; screen changes resend show or dismiss only while
     * this is true.
     */
    private boolean active = false;
    /**
     * Assumed on until ScreenStateMonitor.start reports the real state.
     */
    private boolean screenOn = true;
    private int lastLightState = -1; //1无光,0有光

    /**
     * configReceiver is set to null here, so the next start registers a fresh one.
     */
    private void stopDetection() {
        screenMonitor.stop();
        if (configReceiver != null) {
            context.unregisterReceiver(configReceiver);
            configReceiver = null;
        }
        sensorRegistry.stopAll();
    }

    /**
     * 获取是否启用磁铁
     *
     * @return 磁铁是否启用
     */
    public synchronized static boolean getMagnet() {
        // The magnet is enabled exactly when the flag file exists in the app's files directory;
        // the three static methods share the class lock.
        File flagFile = new File(KApp.appContext.getFilesDir(), magnetFlagFileName);
        return flagFile.exists();
    }

    /**
     * 环境光是否被遮挡
     */
    public synchronized static boolean isLightClosed() {
        // Defaults to true when no light reading has been stored yet.
        return KApp.appContext.getSharedPreferences("Sensor", Context.MODE_MULTI_PROCESS)
                .getBoolean("ENV_LIGHT", true);
    }


    private static String magnetFlagFileName = "kpoint_enabled";

    /**
     * 设置磁铁开关状态
     *
     * @param enable 是否启用
     */
    public synchronized static void setMagnet(boolean enable) {
        // Creates or deletes the flag file to match; a failed create is only printed, leaving the
        // magnet disabled.
        File flagFile = new File(KApp.appContext.getFilesDir(), magnetFlagFileName);
        if (!enable) {
            if (flagFile.exists()) {
                flagFile.delete();
            }
        } else {
            if (!flagFile.exists()) {
                try {
                    flagFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * CheckerFactory builds a handler-backed checker, so the controller must be constructed on a
     * Looper thread.
     */
    public WatchCoverController(Context context) {
        this.context = context.getApplicationContext();
        // 感应器注册表
        sensorRegistry = new SensorRegistry(context, this);
        // 感应器检测器
        checker = CheckerFactory.getChecker(this);
        // 屏幕状态监听器
        screenMonitor = new ScreenStateMonitor(context, this);
    }

    @Override
    public void onActiveChanged(boolean actived) {
        Logger.i("onActiveChanged() -- actived:" + actived + ",screen_is_on:" + screenOn);
        active = actived;
        // Activation shows the cover only while the screen is on; deactivation, or activation with
        // the screen off, sends dismiss.
        if (actived && screenOn) {
            Logger.i("盖上皮套，发送显示广播....");
            context.sendBroadcast(new Intent(
                    "com.raltavio.Action.watch.cover.show"));
        } else {
            Logger.i("打开皮套，发送隐藏广播....");
            context.sendBroadcast(new Intent(
                    "com.raltavio.Action.watch.cover.dismiss"));
        }
    }

    @Override
    public void onProxityChanged(boolean proxity_near) {
        Logger.i("onProxityChanged() -- 距离感应发生变化，发送解锁广播");
        context.sendBroadcast(new Intent(
                proxity_near ? "com.raltavio.Action.watch.proxity.near"
                        : "com.raltavio.Action.watch.proxity.far"));
    }

    @Override
    public void onScreenLightChanged(boolean lightOn) {
        Logger.i("onScreenLightChanged:" + lightOn + ", is_actived:" + active);
        screenOn = lightOn;
        // Screen changes matter only while active: lit resends show, unlit sends dismiss.
        if (active) {
            if (lightOn) {
                Logger.i("屏幕亮了，发送显示广播....");
                context.sendBroadcast(new Intent(
                        "com.raltavio.Action.watch.cover.show"));
            } else {
                Logger.i("屏幕灭了，发送隐藏广播....");
                context.sendBroadcast(new Intent(
                        "com.raltavio.Action.watch.cover.dismiss"));
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // Exactly 0 lux counts as covered; lastLightState starts at -1, so the first reading
            // always writes and later ones write only on a change.
            if (event.values[0] == 0) {
                if (lastLightState != 1) {
                    lastLightState = 1;
                    KApp.appContext.getSharedPreferences("Sensor", Context.MODE_MULTI_PROCESS)
                            .edit()
                            .putBoolean("ENV_LIGHT", true)
                            .commit();
                }
            } else {
                if (lastLightState != 0) {
                    lastLightState = 0;
                    KApp.appContext.getSharedPreferences("Sensor", Context.MODE_MULTI_PROCESS)
                            .edit()
                            .putBoolean("ENV_LIGHT", false)
                            .commit();
                }
            }
        } else {
            // All other registered types are the checker's, so their events go to it.
            checker.doCheck(event);
        }
    }

    @Override
    public void start() {
        // Tearing down first means a repeated start never leaves a double registration.
        stopDetection();
        Logger.e("start()-- 启动监听。。。磁铁被启用："
                + getMagnet());
        screenMonitor.start();
        sensorRegistry.startSensor(Sensor.TYPE_LIGHT);
        // The checker decides which extra sensors are needed, e.g. the one magnetic type for
        // ThresholdChecker.
        sensorRegistry.startSensor(checker.getNeedSensorTypes());
        if (configReceiver == null) {
            // 注册一个监听开关磁铁的广播
            configReceiver = new ConfigChangeReceiver(this);
            context.registerReceiver(configReceiver, new IntentFilter("cc.pelbedor.kview.SensorConfigChanged"));
        }
    }

    @Override
    public void stop() {
        Logger.e("stop()-- 停止监听。。。");
        stopDetection();
    }
}
