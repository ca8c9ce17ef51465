/*
 * Click handler that finishes the WeatherSettingActivity given at construction; the clicked view
 * is not used.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class WeatherCloseClickListener implements View.OnClickListener {
    final WeatherSettingActivity activity;

    WeatherCloseClickListener(WeatherSettingActivity weatherSettingActivity) {
        activity = weatherSettingActivity;
    }

    /**
     * 关闭当前Activity
     */
    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
