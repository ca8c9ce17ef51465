package com.raltavio.keyguard.cover.rectangular.activities;

import android.os.Handler;
import android.os.Message;

/**
 * Applies time strings to the view through setCallTime. It handles the messages that
 * TimeUpdateCallback sends with code 1 and key "time", running them on the thread of this
 * Handler's Looper.
 */
final class TimeMessageHandler extends Handler {
	TimeMessageHandler(AnswerPhoneView activity) {
		this.activity = activity;
	}

	final AnswerPhoneView activity;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other message code is ignored.
		switch (msg.what) {
		case 1:
			this.activity.setCallTime(msg.getData().getString(
					"time"));
			break;
		}
	}
}
