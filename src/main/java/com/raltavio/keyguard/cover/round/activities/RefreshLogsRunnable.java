/*
 * Loads the call log into CallLogPage after the page becomes visible, using the same steps as
 * CallLogRefreshListener. It replaces callLogs with a fresh query and attaches the adapter on the
 * first run or notifies it on later runs. Then it closes both refresh indicators.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.widget.ListView;

import com.raltavio.common.utils.CallLogUtils;

final class RefreshLogsRunnable implements Runnable {
	final CallLogPage page;

	RefreshLogsRunnable(CallLogPage roundphonepage) {
		super();
		page = roundphonepage;
	}

	@Override
	public final void run() {
		page.callLogs = CallLogUtils.checkLogs(page.getContext());
		page.callLogs.clear();
		page.callLogs.addAll(CallLogUtils.checkLogs(page.getContext()));
		page.listView.setHasMoreData(false);

		// On the first run no adapter exists yet, because onViewCreated attaches none.
		if (page.logAdapter == null) {
			page.logAdapter = new CallLogAdapter(page);
			((ListView) page.listView.getRefreshableView()).setAdapter(page.logAdapter);
		} else {
			page.logAdapter.notifyDataSetChanged();
		}

		page.listView.onPullDownRefreshComplete();
		page.listView.onPullUpRefreshComplete();
	}
}
