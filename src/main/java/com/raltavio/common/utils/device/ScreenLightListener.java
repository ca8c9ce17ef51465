package com.raltavio.common.utils.device;

/**
 * 屏幕亮度状态改变监听器接口
 */
public interface ScreenLightListener {
    /**
     * 屏幕状态改变时触发
     *
     * @param lightOn 是否点亮
     */
    public void onScreenLightChanged(boolean lightOn);
}
