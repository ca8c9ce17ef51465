/*
 * ThresholdChecker variant, chosen by CheckerFactory for one model, whose activation needs a
 * magnetic magnitude of at least 200.
 */
package com.raltavio.common.utils.device;

/**
 * 强磁阈值检测器，使用更高的磁场阈值
 */
public final class StrongThresholdChecker extends ThresholdChecker {
    /**
     * 实例化强磁阈值检测器
     *
     * @param listener 传感器状态、接近状态改变触发的监听器
     */
    public StrongThresholdChecker(ProximityListener listener) {
        super(listener);
    }

    @Override
    protected final int getThreshold() {
        return 200;
    }
}
