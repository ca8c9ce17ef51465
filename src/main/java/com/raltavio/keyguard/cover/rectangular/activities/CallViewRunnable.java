package com.raltavio.keyguard.cover.rectangular.activities;

/**
 * Runnable that hands its view to access$1100 when it runs.
 */
final class CallViewRunnable implements Runnable {

	final AnswerPhoneView activity;

	CallViewRunnable(AnswerPhoneView activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AnswerPhoneView.access$1100(this.activity);
	}
}
