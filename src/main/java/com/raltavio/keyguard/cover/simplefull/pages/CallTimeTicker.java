package com.raltavio.keyguard.cover.simplefull.pages;

import com.raltavio.common.utils.TimeFormatter;

/**
 * Shows the talk time since start on the call page, then runs again one second later.
 */
final class CallTimeTicker implements Runnable {
	final CallPage page;
	final long start;

	CallTimeTicker(CallPage page, long start) {
		this.page = page;
		this.start = start;
	}

	@Override
	public final void run() {
		page.callingTimeText.setText(TimeFormatter.getTimerTime(System.currentTimeMillis() - start));
		page.timeHandler.postDelayed(this, 1000L);
	}
}
