/*
 * Reacts to a new weather unit choice: it broadcasts a weather-setting-changed action, then
 * rewrites the clicked row's title with the label for the stored unit.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;
import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class WeatherUnitChangeListener implements ThemeSettingListener {

    final WeatherUnitClickListener parent;
    final View view;

    WeatherUnitChangeListener(WeatherUnitClickListener weatherUnitClickListener, View view) {
        this.parent = weatherUnitClickListener;
        this.view = view;
    }

    /**
     * 数据更改
     */
    @Override
    public final void onThemeSettingChange(Object juese) {
        // The broadcast carries only an action and no extras.
        Intent intent = new Intent("cc.pelbedor.common.weatherUpdateSettingChanged");
        this.parent.activity.sendBroadcast(intent);
        TextView itemIntroductionTextView = (TextView) this.view.findViewById(R.id.tv_setting_item_title);
        // The stored unit value indexes weatherUnitLabels, so it must lie within that array; the
        // juese argument is not used.
        itemIntroductionTextView.setText(this.parent.activity.getString(SleepTimeSettings.weatherUnitLabels[StyleSettings.getUpdateWeatherUnit()]));
    }
}
