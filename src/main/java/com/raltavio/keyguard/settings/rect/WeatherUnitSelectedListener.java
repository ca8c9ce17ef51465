/*
 * Retitles the weather row after a choice made in SleepTimeSettings.setUpdateWeatherUnit, reaching
 * the activity for string lookup through its WeatherUnitClickListener.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;
import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class WeatherUnitSelectedListener implements ThemeSettingListener {
    final WeatherUnitClickListener owner;
    final View itemView;

    WeatherUnitSelectedListener(WeatherUnitClickListener owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;

    }


    /**
     * var is turned into text and then parsed, so only integer text works and other input throws
     * NumberFormatException; for example, 1 maps through getUpdateWeatherTime(1) to a weatherUnits
     * index that holds a string resource id.
     */
    @Override
    public final void onThemeSettingChange(Object var) {
        ((TextView) itemView.findViewById(R.id.tv_setting_item_title))
                .setText(owner.activity.getString(SleepTimeSettings.weatherUnits[StyleSettings.getUpdateWeatherTime(Integer.valueOf(String.valueOf(var)).intValue())]));
    }
}
