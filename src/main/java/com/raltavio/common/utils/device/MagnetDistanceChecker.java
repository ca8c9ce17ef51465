/*
 * Turns proximity and magnetic events into near/far and activation. Each proximity reading is
 * ranked against the distinct distances seen so far: the minimum means near, the maximum means
 * far. After near, activation comes from a magnetic swing inside a 300 ms window when the magnet
 * flag is set, otherwise from a 500 ms delayed task; far posts deactivation unless the brand and
 * light condition holds.
 */
package com.raltavio.common.utils.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Handler;

import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 磁铁距离检测器，通过磁铁与距离传感器的距离变化激活、接近状态。
 */
public final class MagnetDistanceChecker extends BaseProximityChecker {
    /**
     * 上一次距离检查结果
     */
    float lastDistanceState = -2;
    /**
     * Opened by a near reading with the magnet flag on; closed by postActiveChanged or by the
     * first magnetic event arriving more than 300 ms after magnetWindowStart.
     */
    private boolean magnetWindowActive = false;
    private long magnetWindowStart = 0;
    /**
     * Static, so shared by all instances and bound to the Looper of the thread that first loads
     * the class; clearing it cancels delayed activations of every instance.
     */
    private static Handler handler2 = new Handler();

    /**
     * 实例化磁铁距离检测器
     *
     * @param listener 传感器状态、接近状态改变触发的监听器
     */
    public MagnetDistanceChecker(ProximityListener listener) {
        super(listener);
    }

    /**
     * Distinct magnetic magnitudes, trimmed to the newest 50 from the front; entries outlive the
     * window, so the spread can include readings taken before it opened.
     */
    private List magnetValues = new ArrayList();

    private void checkMagnet(float[] values) {
        if (WatchCoverController.getMagnet()) {
            float magnet_comp_val = 50f;
            if (magnetValues == null) {
                magnetValues = new ArrayList();
            }
            float mt = SensorRegistry.getMT(values);
            if (!magnetValues.contains(mt)) {
                magnetValues.add(mt);
            }
            while (magnetValues.size() > 50) {
                magnetValues.remove(0);
            }
            if (magnetWindowActive) {
                if (System.currentTimeMillis() - magnetWindowStart > 300) {
                    magnetWindowActive = false;
                    magnetWindowStart = 0;
                } else {
                    // Example: stored magnitudes 40 and 95 give a spread of 55, which is at least
                    // 50 and activates.
                    float interval_val = (float) Collections.max(magnetValues) - (float) Collections.min(magnetValues);
                    Logger.i("检查磁铁：" + interval_val + ",magnet_comp_val:" + magnet_comp_val);
                    if (interval_val >= magnet_comp_val) {
                        postActiveChanged(true);
                    }
                }
            }
        }
    }

    @Override
    protected final void postActiveChanged(boolean active) {
        // Cancels any pending delayed activation and closes the window, so one active change is
        // not followed by a second from the other path.
        handler2.removeCallbacksAndMessages(null);
        magnetWindowActive = false;
        magnetWindowStart = 0;
        super.postActiveChanged(active);
    }

    @Override
    public final void doCheck(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_PROXIMITY:
                float distance = event.values[0];// 当前距离
                Logger.i("检查距离：" + distance);
                if (distances == null) {
                    distances = new ArrayList();
                }
                if (!distances.contains(distance)) {
                    distances.add(distance);
                }
                int result = 0;
                // Example with a sensor reporting 0 and 5: the first 5 gives 0, then 0 gives 1
                // (near), then 5 gives -1 (far); a value between the extremes gives 0.
                if (distances.size() > 1) {
                    float min = (float) Collections.min(distances);
                    float max = (float) Collections.max(distances);
                    if (min != max) {
                        if (min == distance) {
                            result = 1;
                        } else if (max == distance) {
                            result = -1;
                        }
                    }
                }
                Logger.i("检查结果:" + result);
                switch (result) {
                    case 1:
                        postProxityChanged(true);
                        // 启用磁铁时由磁铁检测确认激活，否则延迟激活
                        if (WatchCoverController.getMagnet()) {
                            magnetWindowActive = true;
                            magnetWindowStart = System.currentTimeMillis();
                        } else {
                            handler2.postDelayed(new DelayedCheckRunnable(this), 500L);
                        }
                        break;
                    case -1:
                        // Far is sent only when the previous result was not -1; the field starts
                        // at -2, so the first far is always sent.
                        if (lastDistanceState != -1) {
                            postProxityChanged(false);
                        }
                        postActiveChanged("huawei".equals(DeviceUtils.getMobileBrand()) && WatchCoverController.isLightClosed());
                        break;
                }
                lastDistanceState = result;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                checkMagnet(event.values);
                break;
        }
    }

    @Override
    public final int[] getNeedSensorTypes() {
        return new int[]{Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PROXIMITY};
    }

}
