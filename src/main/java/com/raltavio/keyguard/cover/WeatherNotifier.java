/*
 * Delivers a finished weather update from ListenerHub to each registered WeatherListener, logging
 * once per listener.
 */
package com.raltavio.keyguard.cover;

import com.raltavio.common.utils.Logger;

final class WeatherNotifier implements Runnable {
	final ListenerHub hub;
	final int weatherCode;
	final String city;
	/**
	 * By position, weatherCode gets requestid, condition gets the hub's time argument, date gets
	 * its weather argument and icon gets path; run passes all nine back in the same order, so
	 * listeners see the hub's order.
	 */
	final String condition;
	final String date;
	final double high;
	final double low;
	final double tmp;
	final double extra;
	final String icon;
	
	WeatherNotifier(ListenerHub hub, int weatherCode, String city, String condition, String date, double high, double low, double tmp, double extra, String icon) {
		this.hub = hub;
		this.weatherCode = weatherCode;
		this.city = city;
		this.condition = condition;
		this.date = date;
		this.high = high;
		this.low = low;
		this.tmp = tmp;
		this.extra = extra;
		this.icon = icon;
	}
	
	@Override
	public final void run() {
		for (int i = 0; i < hub.weatherListeners.size(); i++) {
			Logger.e("CovedrPanelWindowListener-----监听天气");
			((WeatherListener)hub.weatherListeners.get(i)).onWeatherUpdateComplated(weatherCode, city, condition, date, high, low, tmp, extra, icon);
		}
	}
}
