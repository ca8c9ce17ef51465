/*
 * Rewrites the tapped weather row's title with the label for the chosen update interval once
 * SleepTimeSettings reports a choice.
 */
package com.raltavio.keyguard.settings.round;

import android.view.View;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;
import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class WeatherUpdateCallback implements ThemeSettingListener {
    final View view;
    final WeatherUpdateClickListener clickListener;

    WeatherUpdateCallback(WeatherUpdateClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public final void onThemeSettingChange(Object change) {
        TextView textView = (TextView) view.findViewById(R.id.tv_setting_item_title);
        // The change is turned into text and then parsed, so a non-numeric value throws
        // NumberFormatException. For example, Integer 3 becomes "3" and then 3, and StyleSettings
        // maps that to an index that must lie inside updateWeatherTimeLabels.
        int id = StyleSettings.getUpdateWeatherTime(Integer.valueOf(String.valueOf(change)));
        textView.setText(this.clickListener.activity.getString(SleepTimeSettings.updateWeatherTimeLabels[id]));
    }
}
