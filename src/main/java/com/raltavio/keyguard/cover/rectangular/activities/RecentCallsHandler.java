package com.raltavio.keyguard.cover.rectangular.activities;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Applies loader results on the looper of the thread that created it.
 */
final class RecentCallsHandler extends Handler {
	final RecentPhoneView host;

	RecentCallsHandler(RecentPhoneView host) {
		super();
		this.host = host;
	}

	@Override
	public final void handleMessage(Message msg) {
		host.recentCalls = (List) msg.obj;
		host.callLogAdapter.assignment(host.recentCalls);
		host.listView.setAdapter(host.callLogAdapter);
		// The ListView shows the empty view while the adapter has no rows.
		host.listView.setEmptyView(host.emptyView);
	}
}
