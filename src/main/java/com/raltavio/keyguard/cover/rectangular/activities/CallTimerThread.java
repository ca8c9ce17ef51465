/*
 * A background ticker for the in-call duration. Each second it adds 1000 ms, formats the total and
 * passes the string to the callback. Call initTime before start() to resume from a stored start
 * time. Setting running to false stops the loop after its current sleep.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.TimeFormatter;

public final class CallTimerThread extends Thread {

	final AnswerPhoneView activity;

	/**
	 * Volatile so that a write from another thread is seen by the loop.
	 */
	public volatile boolean running = true;

	private long elapsedTime = 0;

	private TimeChangeCallback callback;

	public CallTimerThread(AnswerPhoneView activity) {
		this.activity = activity;
	}

	/**
	 * ring_time is epoch milliseconds. Example: a start 65000 ms ago sets elapsedTime to 65000. A
	 * negative value, such as the -1 default, keeps 0.
	 */
	public final void initTime(long ring_time) {
		long currentTime = System.currentTimeMillis();
		long diffTime = currentTime - ring_time;
		Logger.i("initTime() -- 初始化时间..系统存的时间是:" + ring_time + ",  差是:" + diffTime);
		if (ring_time >= 0) {
			this.elapsedTime = (int) diffTime;
		}
	}

	@Override
	public final void run() {
		while (this.running) {
			// The increment comes before the first report, so the first value shown is one second
			// past the start.
			this.elapsedTime += 1000;
			try {
				String elapsedTimeStr = TimeFormatter.getTimerTime(elapsedTime);
				if (this.callback != null) {
					this.callback.onTimeChangeCallback(elapsedTimeStr);
				}
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public final void setHoldingtimeTimerCallbackInterface(TimeChangeCallback callback) {
		this.callback = callback;
	}
}
