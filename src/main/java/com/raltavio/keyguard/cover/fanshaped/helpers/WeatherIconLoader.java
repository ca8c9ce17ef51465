/*
 * Minimal BaseClock subclass with an empty initWeatherWidgets; WeatherHandler builds one per
 * message just to call getWeatherIconById.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.Context;

import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;
import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;

final class WeatherIconLoader extends BaseClock {

	final WeatherHandler handler;

	WeatherIconLoader(WeatherHandler handler, Context context) {
		super(context);
		this.handler = handler;
	}

	@Override
	public final void initWeatherWidgets(HomeWeatherEntity currentWeather) {
	}
}
