/*
 * Runs on the status bar's handler 300 ms after a missed-call event. It shows the missed-call icon
 * only when CallHelper reports a count above zero, and hides it otherwise.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;

final class MissedCallUpdater implements Runnable {

	final StatusBarView statusBar;

	MissedCallUpdater(StatusBarView statusBar) {
		this.statusBar = statusBar;
	}

	@Override
	public final void run() {
		int missed_call_count = CallHelper
				.get_missed_call_count(statusBar.getContext());
		Logger.e("onMissCallReviced() -- count:" + missed_call_count);
		if (missed_call_count > 0) {
			statusBar.missedCallIcon.setVisibility(View.VISIBLE);
		} else {
			statusBar.missedCallIcon.setVisibility(View.GONE);
		}
	}
}
