/*
 * Handler with a public pending flag; a message whose what is 0 clears it, other messages leave it
 * as is, and callers are the ones who set it.
 */
package com.raltavio.keyguard.settings.activities;

import android.os.Handler;
import android.os.Message;

final class DelayedFlagHandler extends Handler {

	public boolean pending = false;

	private DelayedFlagHandler() {
	}

	DelayedFlagHandler(byte unused) {
		this();
	}

	/**
	 * @param msg
	 *            消息
	 */
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0)
			pending = false;
	}
}
