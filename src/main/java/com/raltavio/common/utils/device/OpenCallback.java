package com.raltavio.common.utils.device;

/**
 * 袖套覆盖消失时触发回调接口
 */
public interface OpenCallback {
    /**
     * 打开
     */
    public void open();
}
