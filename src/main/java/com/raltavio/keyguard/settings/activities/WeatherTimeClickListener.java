/*
 * Opens the weather update-time choice through SleepTimeSettings, passing a
 * WeatherTimeChangeListener bound to the clicked row so the row's title can be refreshed after a
 * choice.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class WeatherTimeClickListener implements View.OnClickListener {
	final WeatherSettingActivity activity;

	WeatherTimeClickListener(WeatherSettingActivity weatherSettingActivity) {
		activity = weatherSettingActivity;
	}

	/**
	 * @param v
	 *            点击View
	 */
	@Override
	public final void onClick(View v) {
		// 设置监听数据更改
		SleepTimeSettings.setUpdateWeatherTime(activity, new WeatherTimeChangeListener(this, v));
	}
}
