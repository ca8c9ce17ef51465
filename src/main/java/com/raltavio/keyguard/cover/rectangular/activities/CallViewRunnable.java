package com.raltavio.keyguard.cover.rectangular.activities;

/**
 * Runnable that runs its view's create() when it runs.
 */
final class CallViewRunnable implements Runnable {

	final AnswerPhoneView activity;

	CallViewRunnable(AnswerPhoneView activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.create();
	}
}
