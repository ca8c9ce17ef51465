/*
 * Defers a child-state change: when run, it hands the stored state code to the owner's pager.
 */
package com.raltavio.keyguard.cover.rectangular;

final class ChildStateChangeRunnable implements Runnable {
	
	final RectangularCoverView owner;
	final int state;
	ChildStateChangeRunnable(RectangularCoverView o, int s) {
		owner = o;
		state = s;
	}

	@Override
	public final void run() {
		owner.pager.notifyChildStateChange(state);
	}
	
}
