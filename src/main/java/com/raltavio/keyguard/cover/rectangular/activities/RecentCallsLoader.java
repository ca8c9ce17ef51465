package com.raltavio.keyguard.cover.rectangular.activities;

import android.os.Message;

import com.raltavio.common.utils.CallLogUtils;

import java.util.List;

/**
 * Queued on the view's executor. It reads the recent calls off the UI thread and posts them to
 * the view's handler.
 */
final class RecentCallsLoader implements Runnable {
	final RecentPhoneView host;

	RecentCallsLoader(RecentPhoneView host) {
		this.host = host;
	}

	@Override
	public final void run() {
		List calls = CallLogUtils.checkLogs(host.context);
		// When there is no handler, the loaded list is discarded.
		if (host.handler != null) {
			Message message = host.handler.obtainMessage();
			message.obj = calls;
			host.handler.sendMessage(message);
		}
	}
}
