/*
 * Runs on the looper of the thread that created the clock. It turns each message 1 from TickThread
 * into a timeChangeListener.updateProgress call with the stored second and ignores every other
 * message code.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.os.Handler;
import android.os.Message;

/**
 * 负责不停刷新progress数据.
 * 
 */
final class ClockHandler extends Handler {
	final BaseClock clock;

	ClockHandler(BaseClock baseclock) {
		clock = baseclock;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;
		case 1:
			if (clock.timeChangeListener != null) {
				clock.timeChangeListener.updateProgress(clock.progress);
			}
			break;
		}
	}
}
