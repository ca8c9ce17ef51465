package com.raltavio.keyguard.cover.rectangular.activities;

/**
 * Receives each formatted elapsed-time string from CallTimerThread, on the timer's own thread.
 */
public interface TimeChangeCallback {
	public void onTimeChangeCallback(String timeStr);
}
