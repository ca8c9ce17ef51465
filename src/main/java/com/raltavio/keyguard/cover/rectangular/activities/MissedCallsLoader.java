/*
 * Background task that reads missed calls through CallLogUtils and posts them to
 * RecentMissedCallsView's handler with arg1 0, the only code MissedCallsHandler acts on. It runs
 * on the view's single-thread executor.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.os.Message;

import com.raltavio.common.utils.CallLogUtils;

import java.util.List;

final class MissedCallsLoader extends Thread {
	final RecentMissedCallsView host;
	@SuppressWarnings("rawtypes")
	private List missedCalls = null;

	private MissedCallsLoader(RecentMissedCallsView host) {
		super();
		this.host = host;
	}

	MissedCallsLoader(RecentMissedCallsView host, byte marker) {
		this(host);
	}

	@Override
	public final void run() {
		this.missedCalls = CallLogUtils.checkMissedCalls(host.context);
		// With no handler set, the loaded result is dropped.
		if (host.handler != null) {
			Message localMessage = host.handler.obtainMessage();
			localMessage.arg1 = 0;
			localMessage.obj = this.missedCalls;
			host.handler.sendMessage(localMessage);
		}
	}
}
