/*
 * Opens the weather update unit chooser on every tap, with no clickLocked check. The callback is
 * built from this listener and the tapped row view.
 */
package com.raltavio.keyguard.settings.fansheped;

import android.view.View;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class UpdateWeatherClickListener implements View.OnClickListener {

    final FanshapedMainActivity activity;

    UpdateWeatherClickListener(FanshapedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SleepTimeSettings.setUpdateWeatherUnit(activity, new FanshapedWeatherUnitListener(this, v));
    }

}
