/*
 * Receives the four digit resource ids from TimeFormatter.getNumberTime and sets each one on its
 * ImageView. Each value goes straight to setImageResource, so the values must be drawable ids.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.widget.ImageView;

import com.raltavio.common.utils.TimeResultListener;

final class NumberTimeCallback implements TimeResultListener {
	final HongMiClock clock;
	final ImageView hourView;
	final ImageView hourTensView;
	final ImageView minuteTensView;
	final ImageView minuteView;

	NumberTimeCallback(HongMiClock hongMiClock, ImageView hourImageview,
			ImageView hourTensImageview, ImageView minuteTensImageview,
			ImageView minuteImageview) {
		clock = hongMiClock;
		hourView = hourImageview;
		hourTensView = hourTensImageview;
		minuteTensView = minuteTensImageview;
		minuteView = minuteImageview;
	}

	/**
	 * The callback's order (hourTen, hour, minuteTen, minute) differs from the constructor's order
	 * (hour, hourTen, minuteTen, minute); each id is matched to its view by name, not by position.
	 */
	@Override
	public final void onGetTimeResult(int hourTen, int hour, int minuteTen,
			int minute) {
		hourView.setImageResource(hour);
		hourTensView.setImageResource(hourTen);
		minuteTensView.setImageResource(minuteTen);
		minuteView.setImageResource(minute);
	}
}
