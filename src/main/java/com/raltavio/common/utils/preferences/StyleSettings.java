/*
 * Persists the content style settings: the content switch style, side background color, weather
 * refresh time and unit, cover window form and whether it was initialised, the sleep timer and the
 * breathing light type. Getters either take the caller's default or fall back to 0 or false. The
 * remove methods delete a key so the next read returns the caller's default again. No setter here
 * broadcasts a change.
 */
package com.raltavio.common.utils.preferences;

/**
 * 内容样式设置信息
 * 
 */
public final class StyleSettings extends SettingsStore {

	/**
	 * 获取切换内容的样式
	 */
	public final static int getChangeStyle(int def) {
		return get("change_style", def);
	}

	public final static void setChangeStyle(int value) {
		set("change_style", value);
	}

	/** 清除切换样式 */
	public final static void clearChangeStyle() {
		// After removal getChangeStyle returns whatever default its caller passes; for example,
		// getChangeStyle(3) then yields 3.
		remove("change_style");
	}

	public final static int getSideBgColor() {
		return get("side_bg_color", 0);
	}

	public final static void setSideBgColor(int value) {
		set("side_bg_color", value);
	}

	public final static int getUpdateWeatherTime(int def) {
		return get("update_weather_time", def);
	}

	/** 设置天气更新时间 */
	public final static void setUpdateWeatherTime(int valeu) {
		set("update_weather_time", valeu);
	}

	/** 清除更新时间 */
	public final static void removeUpdateWeatherTime() {
		// Removing the key makes getUpdateWeatherTime return its def argument on the next call.
		remove("update_weather_time");
	}

	/** 获取天气单位 */
	public static int getUpdateWeatherUnit() {
		return get("update_weather_unit", 0);
	}

	public static void setUpdateWeatherUnit(int valeu) {
		set("update_weather_unit", valeu);
	}

	/** 获取窗体样式 */
	public static int getcoverWindowForm() {
		return get("select_window_form", 0);
	}

	public static void setcoverWindowForm(int valeu) {
		set("select_window_form", valeu);
	}

	/** 获取初始化窗体样式状态 */
	public static boolean getinitWindowFormState() {
		return get("init_window_form_state", false);
	}

	public static void setinitWindowFormState(boolean valeu) {
		set("init_window_form_state", valeu);
	}

	/** 睡眠开关时间 */
	public static int getSleepTime(int def) {
		return get("sleep_time", def);
	}

	public static void setSleepTime(int valeu) {
		set("sleep_time", valeu);
	}

	/** 呼吸灯类型 */
	public static void setBreathLightType(int value) {
		set("round_breath_light_type", value);

	}

	public static int getBreathLightType() {
		return get("round_breath_light_type", 0);
	}

}
