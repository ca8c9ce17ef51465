/*
 * Rewrites the clicked row's title to the weather unit label for a chosen value, and reaches the
 * host activity through the UpdateWeatherClickListener that created it.
 */
package com.raltavio.keyguard.settings.fansheped;

import android.view.View;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;
import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class FanshapedWeatherUnitListener implements ThemeSettingListener {
    final UpdateWeatherClickListener owner;
    final View itemView;

    FanshapedWeatherUnitListener(UpdateWeatherClickListener owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;
    }


    /**
     * var is turned into text and parsed as an int, so non-numeric input throws
     * NumberFormatException; for example, 2 passes through getUpdateWeatherTime(2) to an index
     * into weatherUnits, whose entry is a string resource id.
     */
    @Override
    public final void onThemeSettingChange(Object var) {
        ((TextView) itemView.findViewById(R.id.tv_setting_item_title))
                .setText(owner.activity.getString(SleepTimeSettings.weatherUnits[StyleSettings.getUpdateWeatherTime(Integer.valueOf(String.valueOf(var)).intValue())]));
    }
}
