/*
 * Shows the day's low temperature on HonorClockView. The sign icon is visible only when the sign
 * flag is not positive, and the two digit drawables go into the low tens and units icons.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.view.View;

final class HonorLowWeatherListener implements WeatherResultListener2 {
    final HonorClockView owner;

    HonorLowWeatherListener(HonorClockView owner) {
        this.owner = owner;
    }

    @Override
    public final void onGetWeatherResult(int positive, int resOften, int reOften0) {
        if (positive > 0) {
            this.owner.lowPositiveIcon.setVisibility(View.GONE);
        } else {
            this.owner.lowPositiveIcon.setVisibility(View.VISIBLE);
        }
        this.owner.lowTenIcon.setImageResource(resOften);
        this.owner.lowBitsIcon.setImageResource(reOften0);
    }
}
