package com.raltavio.keyguard.cover.round.widget;

import android.os.CountDownTimer;

import java.util.Calendar;

/**
 * Second ticker of AnalogClock1. Each tick points the second hand at the current second and
 * redraws the clock.
 */
final class TickTimer extends CountDownTimer {
	final AnalogClock1 clock;

	TickTimer(AnalogClock1 clock, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.clock = clock;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// 6 degrees per second: second 15 points the hand at 90 degrees.
		clock.secondRotation = Calendar.getInstance().get(Calendar.SECOND) * 6.0f;
		clock.secondHandBoundsSet = true;
		clock.invalidate();
	}

	@Override
	public final void onFinish() {
	}
}
