package com.raltavio.common.utils.device;

/**
 * openPage runs at start. Every stop calls hidePage before any completion is reported.
 */
public interface PageCallback {

    /**
     * 检测完成回调
     *
     * @param proximityDetected 是否触发过接近事件
     * @param magnetActived     磁铁是否激活
     */
    public void onCheckComplated(boolean proximityDetected, boolean magnetActived);

    /**
     * 打开界面
     */
    public void openPage();

    /**
     * 隐藏界面
     */
    public void hidePage();
}
