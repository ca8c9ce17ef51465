/*
 * Stores the init flag under the isInit key in SettingsStore; it reads as true until setInit
 * writes a value.
 */
package com.raltavio.keyguard.settings.activities;

import com.raltavio.common.utils.preferences.SettingsStore;

public final class InitFlagPrefs extends SettingsStore {
	private static final String FIELD_IS_INIT = "isInit";

	/**
	 * @return 初始化标志
	 */
	public static boolean isInit() {
		return get(FIELD_IS_INIT, true); // 默认为true
	}

	public static void setInit(boolean init) {
		// 修改isInit字段
		set(FIELD_IS_INIT, init);
	}
}
