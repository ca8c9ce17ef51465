/*
 * When run, asks the owner view to post child-state code 1 to its pager on a later handler turn.
 */
package com.raltavio.keyguard.cover.rectangular;

final class ChildStateResetRunnable implements Runnable {
	
	final RectangularCoverView owner;
	ChildStateResetRunnable(RectangularCoverView o) {
		owner = o;
	}

	@Override
	public final void run() {
		owner.notifyChildStateChange2(1);
	}
}
