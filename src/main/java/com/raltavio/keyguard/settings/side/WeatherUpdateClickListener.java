package com.raltavio.keyguard.settings.side;

import android.view.View;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class WeatherUpdateClickListener implements View.OnClickListener {
    final SideMainActivity activity;

    WeatherUpdateClickListener(SideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The row picks the weather update interval; the clicked row is handed on so the callback
        // can rewrite its title with the chosen interval.
        SleepTimeSettings.setUpdateWeatherTime(activity, new WeatherUnitCallback(this, v));
    }
}
