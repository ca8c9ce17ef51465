/*
 * Shows the current time as four digit images, one per ImageView. The int arguments are drawable
 * resource ids picked from the digit array given to TimeFormatter.getNumberTime, not the digit
 * values themselves.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.widget.ImageView;

import com.raltavio.common.utils.TimeResultListener;

final class ClockTimeCallback implements TimeResultListener {
	final YuanhanClockView widget;
	final ImageView hourImage;
	final ImageView hourTensImage;
	final ImageView minuteTensImage;
	final ImageView minuteImage;

	ClockTimeCallback(YuanhanClockView widget, ImageView hourImage,
			ImageView hourTensImage, ImageView minuteTensImage,
			ImageView minuteImage) {
		this.widget = widget;
		this.hourImage = hourImage;
		this.hourTensImage = hourTensImage;
		this.minuteTensImage = minuteTensImage;
		this.minuteImage = minuteImage;
	}

	/**
	 * YuanhanClockView passes its hour view as hourImage and its hour-tens view as hourTensImage,
	 * so each id lands on its own digit position.
	 */
	public final void onGetTimeResult(int hourTen, int hour, int minuteTen,
			int minute) {

		hourImage.setImageResource(hour);
		hourTensImage.setImageResource(hourTen);
		minuteTensImage.setImageResource(minuteTen);
		minuteImage.setImageResource(minute);
	}
}
