/*
 * Task that finishes the activity held by its FinishBroadcastReceiver, so the close runs wherever
 * the runnable is posted.
 */
package com.raltavio.keyguard.settings.activities;

final class FinishReceiverRunnable implements Runnable {
	final FinishBroadcastReceiver receiver;

	FinishReceiverRunnable(
			FinishBroadcastReceiver finishBroadcastReceiver) {
		receiver = finishBroadcastReceiver;
	}

	/**
	 * 关闭Activity，退出当前界面
	 */
	@Override
	public final void run() {
		this.receiver.activity.finish();
	}
}
