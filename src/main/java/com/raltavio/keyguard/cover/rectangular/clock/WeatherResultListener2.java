/*
 * Callback receiving a temperature's sign flag and its tens and units digit drawables.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

public abstract interface WeatherResultListener2 {
    void onGetWeatherResult(int positive, int tenDigitRes, int unitDigitRes);
}
