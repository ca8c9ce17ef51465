/*
 * Base of every settings class here: static typed get, set and remove calls over one
 * SharedPreferences file that is opened afresh on each call, plus a broadcast announcing that a
 * setting changed. Subclasses only add named keys and defaults on top. Writes use commit, so each
 * set returns after the value has been written synchronously.
 */
package com.raltavio.common.utils.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.raltavio.common.KApp;

/**
 * 系统设置
 * 
 */
public class SettingsStore {
	

	/**
	 * Name of the single preferences file shared by all subclasses; changing it leaves every
	 * previously stored setting unread.
	 */
	private static final String PREFS_NAME = "KView_Setting";
	

	/**
	 * Multi-process mode makes getSharedPreferences reload the file when another process of the
	 * app has modified it. Each call returns a new editor, so every set or remove is its own
	 * commit.
	 */
	private static SharedPreferences.Editor openEditor() {
		return KApp.appContext.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS).edit();
	}

	private static SharedPreferences openPreferences() {
		return KApp.appContext.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
	}

	public static float get(final String key, final float def) {
		return openPreferences().getFloat(key, def);
	}

	public static int get(final String key, final int def) {
		return openPreferences().getInt(key, def);
	}

	public static long get(final String key, final long def) {
		return openPreferences().getLong(key, def);
	}

	public static String get(final String key) {
		// Missing strings come back as "" rather than null, so a null test on the result is true
		// only when null was explicitly stored.
		return openPreferences().getString(key, "");
	}

	public static String get(final String key, final String def) {
		return openPreferences().getString(key, def);
	}

	public static boolean get(final String key, final boolean def) {
		return openPreferences().getBoolean(key, def);
	}
	
	/**
	 * Sends a broadcast with action "com.raltavio.settings.changed" and the given key in the
	 * "setting_type" extra; no value is attached, so receivers must read the store again.
	 */
	public static void notifyChanged(String key){
		Intent packpubIntent = new Intent();
		packpubIntent.setAction("com.raltavio.settings.changed");
		packpubIntent.putExtra("setting_type",key);
		KApp.appContext.sendBroadcast(packpubIntent);
	}

	public static void remove(final String key) {
		openEditor().remove(key).commit();
	}

	public static void set(final String key, final float value) {
		// The remove and put share one commit and the later put wins, so the key ends up holding
		// the new value.
		openEditor().remove(key).putFloat(key, value).commit();
	}

	public static void set(final String key, final int value) {
		openEditor().remove(key).putInt(key, value).commit();
	}

	public static void set(final String key, final long value) {
		openEditor().remove(key).putLong(key, value).commit();
	}

	public static void set(final String key, final String value) {
		openEditor().remove(key).putString(key, value).commit();
	}

	public static void set(final String key, final boolean value) {
		openEditor().remove(key).putBoolean(key, value).commit();
	}

}
