package com.raltavio.keyguard.settings.activities;

import android.view.View;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;
import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class WeatherTimeChangeListener implements ThemeSettingListener {
	final WeatherTimeClickListener parent;
	final View view;

	WeatherTimeChangeListener(WeatherTimeClickListener weatherTimeClickListener, View view) {
		parent = weatherTimeClickListener;
		this.view = view;
	}

	/**
	 * @param data
	 *            选择的更新时间
	 */
	@Override
	public final void onThemeSettingChange(Object data) {
		// 修改显示时间
		TextView timeView = (TextView) this.view.findViewById(R.id.tv_setting_item_title);
		// The value from getUpdateWeatherTime(0) indexes weatherTimeLabels, so it must be a valid
		// index. SleepTimeSettings has already told WeatherUpdater of the new interval.
		timeView.setText(
				this.parent.activity.getString(SleepTimeSettings.weatherTimeLabels[StyleSettings.getUpdateWeatherTime(0)]));
	}
}
