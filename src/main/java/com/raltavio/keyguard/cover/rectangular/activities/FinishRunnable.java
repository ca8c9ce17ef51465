package com.raltavio.keyguard.cover.rectangular.activities;

/**
 * A Runnable that closes the given AnswerPhoneView by calling finish() when it runs.
 */
final class FinishRunnable implements Runnable {

	final AnswerPhoneView activity;

	FinishRunnable(AnswerPhoneView activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.finish();
	}
}
