/*
 * Receives a sign of 1 or -1 and drawable ids for the tens and units digits.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

public abstract interface WeatherResultListener {
	public abstract void onGetWeatherResult(int temperature, int tens, int bits);
}
