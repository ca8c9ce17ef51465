/*
 * Opens the weather update interval picker and hands it a WeatherUpdateCallback holding the tapped
 * row, so the chosen interval's label replaces that row's title.
 */
package com.raltavio.keyguard.settings.round;

import android.view.View;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class WeatherUpdateClickListener implements View.OnClickListener {
    final RoundMainActivity activity;

    WeatherUpdateClickListener(RoundMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SleepTimeSettings.setUpdateWeatherTime(this.activity, new WeatherUpdateCallback(this, view));
    }
}
