/*
 * Picks a checker for WatchCoverController from the OEM id first and then the device model. Each
 * result is a BaseProximityChecker, so its constructor builds a Handler and the call must run on a
 * Looper thread.
 */
package com.raltavio.common.utils.device;

import com.raltavio.common.KApp;
import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.Logger;

/**
 * 用于产生不同类型的传感器监听、检测器
 */
public final class CheckerFactory {
    /**
     * 按 OEM 与机型选择检测器
     */
    public static SensorChecker getChecker(ProximityListener listener) {
        Logger.w("手机型号:" + KApp.deviceModel);
        Logger.w("OEM_ID:" + KApp.oemId);
        BaseProximityChecker checker;
        if (KApp.oemId.equals("USAMS")) {
            checker = new ThresholdChecker(listener);
        } else {
            // Unlisted models fall through to MagnetDistanceChecker, as does "SM-N9200" when
            // CoverHelper.isKuner() is false.
            switch (KApp.deviceModel) {
                case "SM-N9200":
                    if (CoverHelper.isKuner()) {
                        checker = new StillnessChecker(listener);
                    } else {
                        checker = new MagnetDistanceChecker(listener);
                    }
                    break;
                case "PLK-TL01H":
                    checker = new StrongThresholdChecker(listener);
                    break;
                default:
                    checker = new MagnetDistanceChecker(listener);
                    break;
            }
        }
        return checker;
    }
}
