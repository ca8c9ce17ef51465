package com.raltavio.common.utils.device;

/**
 * 接口监听
 */
public interface ProximityListener {
    /**
     * 激活状态改变时通知
     *
     * @param actived 是否为激活状态
     */
    public void onActiveChanged(boolean actived);

    /**
     * 接近感应改变时通知
     *
     * @param near 是否为接近状态
     */
    public void onProxityChanged(boolean near);
}
