/*
 * Deferred task that finishes the feedback activity reached through its FeedBackResultCallback
 * owner, posted after a successful submit.
 */
package com.raltavio.keyguard.settings.activities;

final class FeedBackFinishRunnable implements Runnable {
	final FeedBackResultCallback owner;

	FeedBackFinishRunnable(
			FeedBackResultCallback feedBackResultCallback) {
		owner = feedBackResultCallback;
	}

	@Override
	public final void run() {
		// 反馈结束
		owner.activity.finish();
	}
}
