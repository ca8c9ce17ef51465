/*
 * Background loop that, until running is cleared or sleep throws, stores the current second in
 * clock.progress and posts message 1 to the clock's handler about once a second.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import com.raltavio.common.utils.TimeFormatter;

import java.util.Date;

final class TickThread extends Thread {
	final BaseClock clock;
	volatile boolean running = true;

	TickThread(BaseClock baseclock) {
		clock = baseclock;
	}

	@Override
	public final void run() {
		while (running) {
			Date date = new Date(System.currentTimeMillis());
			clock.progress = Integer.valueOf(TimeFormatter
					.getSecond(date));
			clock.tickHandler.sendEmptyMessage(1);
			try {
				sleep(1000L);
			} catch (Exception exception) {
				exception.printStackTrace();
				running = false;
			}
		}
	}
}
