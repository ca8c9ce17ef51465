/*
 * Timed step of the toast cycle: it calls hideText to start the exit animation.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

final class ToastHideRunnable implements Runnable {
	
	final ToastEnterListener listener;
	
	ToastHideRunnable(final ToastEnterListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.toast.hideText();
	}
}
