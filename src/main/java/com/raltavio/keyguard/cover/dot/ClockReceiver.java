/*
 * Calls updateTime() on its DotClock for every broadcast it receives. It never inspects the
 * intent, so any registered action triggers an update.
 */
package com.raltavio.keyguard.cover.dot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ClockReceiver extends BroadcastReceiver {
	final DotClock clock;

	ClockReceiver(DotClock _clock) {
		this.clock = _clock;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		this.clock.updateTime();
	}
}
