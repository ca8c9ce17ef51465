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
		// Keeps the first two characters of each temperature. For example, "23.5" gives "23" and
		// "-3.0" gives "-3".
		String ti = msg.getData().getString("Wti").substring(0, 2);
		String ta = msg.getData().getString("Wta").substring(0, 2);
		String id = msg.getData().getString("Wid");
		// A new loader is built per message; only its icon lookup is used.
		BaseClock weatherLoader = new WeatherIconLoader(this,
				page.getContext());
		page.weatherIconRes = weatherLoader.getWeatherIconById(id);
		Log.e("Wti+Wta==========", "ti+ta=============" + page.weatherIconRes);
		// Shown as high~low, for example "23~15℃".
		page.temperatureText.setText(ti + "~" + ta + "℃");
		page.weatherIcon.setImageResource(page.weatherIconRes);
	}
}
