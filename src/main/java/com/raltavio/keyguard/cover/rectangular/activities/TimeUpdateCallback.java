package com.raltavio.keyguard.cover.rectangular.activities;

import android.os.Bundle;

import com.raltavio.common.utils.MessageSender;

/**
 * Bridges the timer thread and the view's handler. Each time string is wrapped in a Bundle under
 * "time" and sent as message 1, the same code and key that TimeMessageHandler reads.
 */
final class TimeUpdateCallback implements TimeChangeCallback {

	final AnswerPhoneView activity;

	TimeUpdateCallback(AnswerPhoneView activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeChangeCallback(String time) {
		Bundle bundle = new Bundle();
		bundle.putString("time", time);
		MessageSender.sendMessage(1, bundle,
				this.activity.handler);
	}
}
