/*
 * Receives the formatted elapsed call time once per HoldingTimer tick.
 */
package com.raltavio.keyguard.cover.round.activities;

public interface HoldingTimeCallback {
	public void onTimeChangeCallback(String time);
}
