/*
 * Opens the weather unit choice through SleepTimeSettings, handing it a WeatherUnitChangeListener
 * tied to the clicked row so the row's label is updated afterwards.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class WeatherUnitClickListener implements View.OnClickListener {
	final WeatherSettingActivity activity;

	WeatherUnitClickListener(WeatherSettingActivity weatherSettingActivity) {
		activity = weatherSettingActivity;
	}

	/**
	 * 监听单位设置点击事件
	 */
	@Override
	public final void onClick(View v) {
		SleepTimeSettings.setUpdateWeatherUnit(this.activity, new WeatherUnitChangeListener(this, v));
	}
}
