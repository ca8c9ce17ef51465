/*
 * Receives the missed-call lists that MissedCallsLoader reads off the UI thread and shows them in
 * RecentMissedCallsView's list. The handler is built with no Looper argument, so it binds to the
 * thread that ran the view's constructor, and the list view is touched only there. A message with
 * arg1 0 carries the list in obj.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

import java.util.List;

final class MissedCallsHandler extends Handler {
	final RecentMissedCallsView host;

	private MissedCallsHandler(RecentMissedCallsView host) {
		super();
		this.host = host;
	}

	MissedCallsHandler(RecentMissedCallsView host, byte marker) {
		this(host);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			host.missedCalls = (List) msg.obj;
			// A null result shows a tip toast and leaves the list and its adapter as they were.
			if (host.missedCalls == null) {
				CustomToast.showColorTips(host.context, R.string.str_null_recent_phone, R.color.green);
				return;
			}
			host.missedCallsAdapter.assignment(host.missedCalls);
			host.listView.setAdapter(host.missedCallsAdapter);
			host.emptyView.setVisibility(View.VISIBLE);
			host.listView.setEmptyView(host.emptyView);
			break;
		default:
			break;
		}
	}
}
