/*
 * Rewrites the weather row's title after the interval picker reports a choice, using the row view
 * captured by WeatherUpdateClickListener.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;
import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class WeatherUnitCallback implements ThemeSettingListener {
    final WeatherUpdateClickListener owner;
    final View itemView;

    WeatherUnitCallback(WeatherUpdateClickListener owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public final void onThemeSettingChange(Object obj) {
        TextView title = (TextView) itemView
                .findViewById(R.id.tv_setting_item_title);
        // obj is turned into text and then parsed, so an Integer 2 and the string "2" both give 2;
        // anything non-numeric throws NumberFormatException.
        int time_index = Integer.valueOf(String.valueOf(obj)).intValue();
        // The index goes through StyleSettings.getUpdateWeatherTime, and the result selects a
        // string id from weatherTimeLabels.
        title.setText(this.owner.activity
                .getString(SleepTimeSettings.weatherTimeLabels[StyleSettings
                        .getUpdateWeatherTime(time_index)]));
    }
}
