/*
 * Single-method callback interface invoked with a boolean result for an unlock.
 */
package com.raltavio.common.view;

public interface UnlockListener {
	/**
	 * 解锁回调
	 */
    void onUnlock(boolean result);
}
