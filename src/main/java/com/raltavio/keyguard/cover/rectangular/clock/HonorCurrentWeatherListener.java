/*
 * Writes the current-temperature result of HonorClockView.getWeatherNumber into the owner's sign,
 * tens and units icons. Those fields are assigned by the owner's updateTime, which must already
 * have run before this callback fires.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.view.View;

final class HonorCurrentWeatherListener implements WeatherResultListener2 {
    final HonorClockView owner;

    HonorCurrentWeatherListener(HonorClockView owner) {
        this.owner = owner;
    }

    @Override
    public final void onGetWeatherResult(int positive, int resOften, int reOften0) {
        if (positive > 0) {
            this.owner.currentPositiveIcon.setVisibility(View.GONE);
        } else {
            this.owner.currentPositiveIcon.setVisibility(View.VISIBLE);
        }
        this.owner.currentTenIcon.setImageResource(resOften);
        this.owner.currentBitsIcon.setImageResource(reOften0);
    }
}
