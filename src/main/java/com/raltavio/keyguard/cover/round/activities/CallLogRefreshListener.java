/*
 * Reloads the call log when the list is pulled down or pulled up; both directions run the same
 * steps. The page's callLogs is replaced by a fresh query and more-data is turned off. The adapter
 * is created and attached on the first load, or notified on later loads. Both refresh indicators
 * are closed at the end.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.widget.ListView;

import com.raltavio.common.utils.CallLogUtils;
import com.raltavio.keyguard.cover.round.activities.refreshutil.OnRefreshListener;
import com.raltavio.keyguard.cover.round.activities.refreshutil.PullToRefreshBase;

final class CallLogRefreshListener implements OnRefreshListener {
	final CallLogPage page;

	CallLogRefreshListener(CallLogPage roundphonepage) {
		super();
		page = roundphonepage;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshbase) {
		// checkLogs runs twice: the first result becomes the page's list object, which is then
		// cleared and refilled from a second query.
		page.callLogs = CallLogUtils.checkLogs(page.getContext());
		page.callLogs.clear();
		page.callLogs.addAll(CallLogUtils.checkLogs(page.getContext()));
		page.listView.setHasMoreData(false);

		// The adapter is created lazily here because onViewCreated attaches none.
		if (page.logAdapter == null) {
			page.logAdapter = new CallLogAdapter(page);
			((ListView) page.listView.getRefreshableView()).setAdapter(page.logAdapter);
		} else {
			page.logAdapter.notifyDataSetChanged();
		}

		page.listView.onPullDownRefreshComplete();
		page.listView.onPullUpRefreshComplete();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshbase) {
		page.callLogs = CallLogUtils.checkLogs(page.getContext());
		page.callLogs.clear();
		page.callLogs.addAll(CallLogUtils.checkLogs(page.getContext()));
		page.listView.setHasMoreData(false);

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
