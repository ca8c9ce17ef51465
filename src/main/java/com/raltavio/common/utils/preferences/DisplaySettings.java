/*
 * Reads and writes four boolean display switches in the shared settings store: the notification
 * icon, the clean-memory button, memory cleaning, and turning on the screen for incoming calls.
 * Each getter takes the caller's default, which is returned while the key has never been set.
 * Setters commit immediately and send no change broadcast.
 */
package com.raltavio.common.utils.preferences;

/**
 * 系统设置
 * 
 */
public final class DisplaySettings extends SettingsStore {
	/*** 是否显示系统通知图标 **/
	public static boolean isShowNotificationIcon(boolean defaultValue) {
		return get("show_notification_icon", defaultValue);
	};

	public static void setShowNotificationIcon(boolean enable) {
		set("show_notification_icon", enable);
	}

	/** 显示清理内存按键 */
	public static boolean isShowCleanMemory(boolean defaultValue) {
		return get("show_clean", defaultValue);
	};

	/** 显示清理内存按键 */
	public static void setShowCleanMemory(boolean enable) {
		set("show_clean", enable);
	}

	public static boolean isClearMemory(boolean defaultValue) {
		return get("clean_memory", defaultValue);
	};

	public static void setClearMemory(boolean enable) {
		set("clean_memory", enable);
	}

	/** 来电时打开屏幕查看来电显示 */
	public static boolean isShowLiteByCalling(boolean defaultValue) {
		return get("show_lite", defaultValue);
	};

	/** 来电时打开屏幕查看来电显示 */
	public static void setShowLiteByCalling(boolean enable) {
		set("show_lite", enable);
	}

}
