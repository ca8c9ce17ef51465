/*
 * Background task that marks missed calls as read through CallLogUtils. RecentPhoneView2 submits
 * it to an executor, which calls run directly as a Runnable instead of starting it as a thread.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.common.utils.CallLogUtils;

final class MarkCallsReadThread extends Thread{
	final RecentPhoneView2 host;

	private MarkCallsReadThread(RecentPhoneView2 host) {
		super();
		this.host = host;
	}

	MarkCallsReadThread(RecentPhoneView2 host, byte marker) {
		this(host);
	}

	@Override
	public final void run() {
		CallLogUtils.updateMissedCallisRead(host.context);
	}

}
