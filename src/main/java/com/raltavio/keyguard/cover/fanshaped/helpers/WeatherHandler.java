/*
 * Handler owned by HomePage that turns a weather message into view updates. It reads the high and
 * low temperatures and the weather id from the message's Bundle, and maps the id to an icon
 * resource through a WeatherIconLoader. It then writes a range such as "28~19℃" and the icon to
 * the page.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;

final class WeatherHandler extends Handler {

	final HomePage page;

	WeatherHandler(HomePage page) {
		this.page = page;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Keeps the whole degrees of each temperature. For example, "23.5" gives "23", "5.0" gives
		// "5" and "-12.0" gives "-12".
		String ti = String.valueOf((int) Double.parseDouble(msg.getData().getString("Wti")));
		String ta = String.valueOf((int) Double.parseDouble(msg.getData().getString("Wta")));
		String id = msg.getData().getString("Wid");
		// A new loader is built for each message, using the page's context.
		BaseClock weatherLoader = new WeatherIconLoader(this,
				page.getContext());
		page.weatherIconRes = weatherLoader.getWeatherIconById(id);
		Log.e("Wti+Wta==========", "ti+ta=============" + page.weatherIconRes);
		page.temperatureText.setText(ti + "~" + ta + "℃");
		page.weatherIcon.setImageResource(page.weatherIconRes);
	}
}
