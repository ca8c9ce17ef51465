/*
 * Persists one boolean saying whether images may load over 2G/3G mobile data; it defaults to
 * false, and its setter is the method named isSupportedG.
 */
package com.raltavio.common.utils.preferences;

/**
 * 系统设置
 * 
 */
public final class NetworkSettings extends SettingsStore {
	/** 是否允许用户使用2G/3G网络加载图片 */
	public static boolean getSupportedG() {
		return get("network_data_issupported_pic", false);
	};

	/** 是否允许用户使用2G/3G网络加载图片 */
	public static void isSupportedG(boolean supportedG) {
		set("network_data_issupported_pic", supportedG);
	}

}
