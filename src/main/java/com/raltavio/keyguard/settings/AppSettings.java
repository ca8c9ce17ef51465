/*
 * Wraps the private "baseSetting" SharedPreferences file with typed getters and setters for
 * lock-screen cover settings, each tied to a fixed key and default value. Instance methods read
 * and write prefs directly with synchronous commits. The compose type and the background path
 * instead go through the static get/set helpers inherited from SettingsStore. Only the
 * background-path setter calls notifyChanged, so a caller that relies on change notification must
 * write the path through it.
 */
package com.raltavio.keyguard.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltavio.common.utils.preferences.SettingsStore;

/**
 * 配置
 */
public final class AppSettings extends SettingsStore {
	private final Context context;
	private final SharedPreferences prefs;

	/**
	 * Keeps the context because the background package getter uses its package name as the
	 * default.
	 */
	public AppSettings(Context context) {
		prefs = context.getSharedPreferences("baseSetting", Context.MODE_PRIVATE);
		this.context = context;
	}

	public static int get_app_compose_type() {
		return get("_app_compose_type", 1);
	}

	/**
	 * Builds a new instance on every call; nothing is cached.
	 */
	public static AppSettings load(Context context) {
		return new AppSettings(context);
	}

	public static void set_app_compose_type(int value) {
		set("_app_compose_type", value);
	}

	public final long get_app_install_time() {
		return this.prefs.getLong("_app_install_time", 0L);
	}

	public final String get_background_package_name() {
		return this.prefs.getString("_background_package_name", this.context.getPackageName());
	}
	
	public final int get_clock_type(int defultType) {
		return this.prefs.getInt("_round_clock_type", defultType);
	}
	
	public final float get_coverwindow_brightness() {
		return this.prefs.getFloat("_coverwindow_brightness_val", 1.0F);
	}

	public final String get_regist_code() {
		return this.prefs.getString("_regist_code", "");
	}
	
	public final int get_selected_background_index() {
		return this.prefs.getInt("_selected_background_index", 0);
	}

	public final String get_selected_background_path() {
		// Reads through the inherited helper rather than prefs, with "bg_big_6.jpg" as the
		// fallback, so the matching setter must also use the inherited set helper.
		return get("_selected_background_path", "bg_big_6.jpg");
	}
	
	public final int get_selected_background_type() {
		return this.prefs.getInt("_selected_background_type", 2);
	}

	public final void set_app_install_time(long value) {
		// Within one Editor, removals are applied before puts at commit time, so the remove does
		// not lose the new value. commit blocks the calling thread until the write finishes, and
		// its boolean result is ignored here. The other prefs setters follow the same pattern.
		this.prefs.edit().remove("_app_install_time").putLong("_app_install_time", value).commit();
	}
	
	public final void set_background_package_name(String value) {
		this.prefs.edit().remove("_background_package_name").putString("_background_package_name", value).commit();
	}
	
	public final void set_clock_type(int type) {
		this.prefs.edit().remove("_round_clock_type").putInt("_round_clock_type", type).commit();
	}
	
	public final void set_coverwindow_brightness(float value) {
		this.prefs.edit().remove("_coverwindow_brightness_val").putFloat("_coverwindow_brightness_val", value).commit();
	}
	
	public final void set_regist_code(String value) {
		this.prefs.edit().remove("_regist_code").putString("_regist_code", value).commit();
	}

	public final void set_selected_background_index(int index) {
		this.prefs.edit().remove("_selected_background_index").putInt("_selected_background_index", index).commit();
	}

	public final void set_selected_background_path(String value) {
		set("_selected_background_path", value);
		notifyChanged("background_setting");
	}
	
	public final void set_selected_background_type(int value) {
		this.prefs.edit().remove("_selected_background_type").putInt("_selected_background_type", value).commit();
	}
}
