/*
 * Opens the weather update chooser for a RectActivity row and passes the tapped row along, so
 * WeatherUnitSelectedListener can retitle it once a value is picked.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class WeatherUnitClickListener implements View.OnClickListener {
    final RectActivity activity;

    WeatherUnitClickListener(RectActivity hosting) {
        activity = hosting;
    }


    @Override
    public final void onClick(View arg) {

        SleepTimeSettings.setUpdateWeatherUnit(activity, new WeatherUnitSelectedListener(this, arg));
    }
}
