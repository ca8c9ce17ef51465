package com.raltavio.keyguard.cover.rectangular.activities;

/**
 * A Runnable that calls finish() on the given AnswerPhoneView, so closing it can be scheduled as a
 * task.
 */
final class CloseActivityRunnable implements Runnable {

	final AnswerPhoneView activity;

	CloseActivityRunnable(AnswerPhoneView activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.finish();
	}
}
