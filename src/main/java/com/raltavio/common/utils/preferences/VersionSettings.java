/*
 * Persists update state: the local and network version numbers, which are longs defaulting to -1,
 * and an integer update tag that also defaults to -1. It also keeps whether the help question mark
 * was read, default false, and a device vendor version string defaulting to empty. Getters return
 * these defaults until the matching setter has run. Nothing here compares the versions; setters
 * commit without a broadcast.
 */
package com.raltavio.common.utils.preferences;

/**
 * 手机版本信息
 * 
 */
public final class VersionSettings extends SettingsStore {
	/** 获取本地版本号 */
	public static long getLocalVersion() {
		return get("version_local_new", -1L);
	}

	public static void setLocalVersion(long version) {
		set("version_local_new", version);

	}

	public static long getNewVersion() {
		return get("version_net_new", -1L);
	}

	public static void setNewVersion(long version) {
		set("version_net_new", version);
	}

	/** 获取升级标志 */
	public static int getVersionTag() {
		return get("version_local_tag", -1);
	}

	public static void setVersionTag(int verionTag) {
		set("version_local_tag", verionTag);
	}

	/** 获取问号标记是否已经阅读状态,默认是false */
	public static boolean getHelpMarkState() {
		return get("setting_question_mark", false);
	}

	/** 设置问号标记是否已经阅读状态 */
	public static void setHelpMarkState(boolean read) {
		set("setting_question_mark", read);
	}

	public static String getVenderVersion() {
		return get("device_vender_version","");
	}

	public static void setVenderVersion(String venderVersion) {
		set("device_vender_version", venderVersion);
	}

}
