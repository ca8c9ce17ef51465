package com.raltavio.keyguard.cover.round.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import java.util.TimeZone;

/**
 * Time receiver of AnalogClock1 (TIME_TICK, TIME_CHANGED and TIMEZONE_CHANGED). It moves the hour
 * and minute hands to the current time.
 */
final class TimeTickReceiver extends BroadcastReceiver {
	final AnalogClock1 clock;

	TimeTickReceiver(AnalogClock1 clock) {
		this.clock = clock;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A new time zone needs a new Time, since refreshTime keeps the zone of the Time it has.
		if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
			String tz = intent.getStringExtra("time-zone");
			clock.time = new Time(TimeZone.getTimeZone(tz).getID());
		}
		clock.refreshTime();
		clock.invalidate();
	}
}
