/*
 * Shows the day's high temperature on HonorClockView. The sign icon is visible only when the sign
 * flag is not positive, and the two digit drawables go into the high tens and units icons.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.view.View;

final class HonorHighWeatherListener implements WeatherResultListener2 {
    final HonorClockView owner;

    HonorHighWeatherListener(HonorClockView owner) {
        this.owner = owner;
    }

    @Override
    public final void onGetWeatherResult(int positive, int resOften, int reOften0) {
        if (positive > 0) {
            this.owner.highPositiveIcon.setVisibility(View.GONE);
        } else {
            this.owner.highPositiveIcon.setVisibility(View.VISIBLE);
        }
        this.owner.highTenIcon.setImageResource(resOften);
        this.owner.highBitsIcon.setImageResource(reOften0);
    }
}
