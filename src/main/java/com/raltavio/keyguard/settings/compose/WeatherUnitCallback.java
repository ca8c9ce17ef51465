/*
 * Retitles the tapped weather row after an update interval is chosen, mapping the reported value
 * to a title string.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;
import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class WeatherUnitCallback implements ThemeSettingListener {
    final WeatherClickListener parent;
    final View view;
    WeatherUnitCallback(WeatherClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    /**
     * param is turned into text and parsed, so a non-numeric value throws NumberFormatException;
     * the result of getUpdateWeatherTime indexes weatherUpdateTitles and must lie within that
     * array. The title view is looked up inside the clicked row.
     */
    @Override
    public final void onThemeSettingChange(Object param) {
        ((TextView) view.findViewById(R.id.tv_setting_item_title))
                .setText(parent.activity
                        .getString(SleepTimeSettings.weatherUpdateTitles[StyleSettings
                                .getUpdateWeatherTime(Integer
                                        .valueOf(String.valueOf(param)))]));
    }
}
