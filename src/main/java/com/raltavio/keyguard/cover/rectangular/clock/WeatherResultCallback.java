/*
 * Shows a split temperature on the owning YuanhanClockView: the sign image is hidden for a
 * positive sign and shown otherwise, and both digit views get the given drawable ids.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.view.View;

final class WeatherResultCallback implements WeatherResultListener {
	final YuanhanClockView widget;

	WeatherResultCallback(YuanhanClockView widget) {
		this.widget = widget;
	}

	public final void onGetWeatherResult(int sign, int tens,
			int bits) {
		if (sign > 0)
			this.widget.weatherSign.setVisibility(View.GONE);
		 else
			this.widget.weatherSign.setVisibility(View.VISIBLE);

		this.widget.tensDigit.setImageResource(tens);
		this.widget.unitsDigit.setImageResource(bits);
	}
}
