package com.raltavio.common.utils.device;

import android.hardware.SensorEvent;

/**
 * 感应器检测类接口
 */
public interface SensorChecker {
    /**
     * 执行检测
     *
     * @param event 传感器事件
     */
    public void doCheck(SensorEvent event);

    /**
     * 获取需要监听的传感器类型
     *
     * @return 需要监听的传感器类型
     */
    public int[] getNeedSensorTypes();
}
