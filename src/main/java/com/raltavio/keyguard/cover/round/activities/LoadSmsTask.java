/*
 * Reloads the SMS list of a RoundSmsActivity on the main handler: it fetches messages into the
 * page's shared smsList, then attaches or refreshes the SmsAdapter and ends both pull-to-refresh
 * gestures.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.widget.ListView;

import com.raltavio.common.utils.DateHelper;
import com.raltavio.common.utils.ContactSmsUtil;

final class LoadSmsTask implements Runnable {
	final RoundSmsActivity activity;
	/**
	 * The only constructor sets this to true, so the clear-and-refill branch is the one taken.
	 */
	final boolean clearBeforeLoad;

	LoadSmsTask(RoundSmsActivity activity) {
		this.activity = activity;
		this.clearBeforeLoad = true;
	}

	public final void run() {
		this.activity.dateFormatter = new DateHelper();
		// smsList is replaced with a freshly fetched list; the branch below then clears it and
		// refills it from a second fetch.
		this.activity.smsList = ContactSmsUtil.getSmsInfo(this.activity.context);
		if (this.clearBeforeLoad) {
			this.activity.smsList.clear();
			this.activity.smsList
					.addAll(ContactSmsUtil.getSmsInfo(this.activity.context));
		} else {
			this.activity.smsList
					.addAll(ContactSmsUtil.getSmsInfo(this.activity.context));
		}
		// Pull-up has no further pages to load, because the whole list is fetched at once.
		this.activity.listView.setHasMoreData(false);
		// The adapter is created on the first load only; later loads notify it so the ListView
		// redraws from the updated smsList.
		if (this.activity.adapter == null) {
			this.activity.adapter = new SmsAdapter(this.activity);
			((ListView) this.activity.listView.getRefreshableView())
					.setAdapter(this.activity.adapter);
		} else {
			this.activity.adapter.notifyDataSetChanged();
		}
		// Both indicators are ended because this task serves pull-down and pull-up alike.
		this.activity.listView.onPullDownRefreshComplete();
		this.activity.listView.onPullUpRefreshComplete();
	}
}
