/*
 * Background thread that counts call duration in one-second steps and hands each formatted value
 * to the registered callback. Once more than three seconds have passed, it also clears
 * RoundPhonePage.calling.
 */
package com.raltavio.keyguard.cover.round.activities;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.TimeFormatter;

public final class HoldingTimer extends Thread {
	private HoldingTimeCallback timeCallback;
	final RoundPhonePage page;
	/**
	 * The loop reads this on each pass, so setting it to false stops the thread after its current
	 * sleep.
	 */
	public volatile boolean running = true;
	private long elapsed = 0l;

	public HoldingTimer(RoundPhonePage roundphonepage) {
		super();
		page = roundphonepage;
	}

	/**
	 * answerTime is the answer time in epoch millis, and elapsed becomes now minus answerTime. A
	 * negative answerTime leaves elapsed at 0. Example: answered 5000 ms ago gives 5000.
	 */
	public final void initTime(long answerTime) {
		long l1 = System.currentTimeMillis();
		long l2 = l1 - answerTime;
		Logger.i("initTime() -- \u521D\u59CB\u5316\u65F6\u95F4..\u7CFB\u7EDF\u5B58\u7684\u65F6\u95F4\u662F:" + answerTime + ",  \u5DEE\u662F:" + l2);
		if (answerTime >= 0l) {
			elapsed = (int) l2;
		}
	}

	@Override
	public final void run() {
		while (running) {
			// The step is added before formatting. A timer starting at 0 reports 1000 ms on its
			// first tick, and it clears calling on the fourth tick, because 4000 > 3000.
			elapsed += 1000l;
			try {
				String s = TimeFormatter.getTimerTime(elapsed);
				if (elapsed > 3000l) {
					RoundPhonePage.calling = false;
				}

				// Ticks before a callback is set are still counted but are not reported.
				if (timeCallback != null) {
					timeCallback.onTimeChangeCallback(s);
				}

				Thread.sleep(1000l);
			} catch (InterruptedException e) {
				// An interrupt is only logged; the loop keeps running until running is false.
				e.printStackTrace();
			}
		}
	}

	public final void setHoldingtimeTimerCallbackInterface(HoldingTimeCallback holdingtimecallback) {
		timeCallback = holdingtimecallback;
	}
}
