/*
 * Persists the lock screen clock type, default 2, and broadcasts "clock_change" after each write
 * so receivers learn of the new type.
 */
package com.raltavio.common.utils.preferences;

/**
 * 系统设置
 * 
 */
public final class HomeSettings extends SettingsStore {
	/**
	 * 获取锁屏页时钟展示类型
	 */
	public static int getHomeClockType() {
		return get("home_clock_type", 2);
	}

	public static void setHomeClockType(int clockType) {
		set("home_clock_type", clockType);
		SettingsStore.notifyChanged("clock_change");
	}

	public static void setHomeWeather() {

	}
	
}
