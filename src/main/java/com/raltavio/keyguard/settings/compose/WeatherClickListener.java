package com.raltavio.keyguard.settings.compose;

import android.view.View;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

/**
 * Opens the weather update choice. This listener has no paused guard.
 */
final class WeatherClickListener implements View.OnClickListener {
    final ComposeActivity activity;

    WeatherClickListener(ComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // v is passed on so the callback can retitle this same row with the chosen update interval
        // (the labels it reads are the interval's).
        SleepTimeSettings.setUpdateWeatherTime(activity,
                new WeatherUnitCallback(this, v));
    }
}
