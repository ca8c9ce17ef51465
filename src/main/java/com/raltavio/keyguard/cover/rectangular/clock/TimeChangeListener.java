/*
 * Callback that receives the second value from each tick.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

public abstract interface TimeChangeListener {

	public abstract void updateProgress(int paramInt);

}
