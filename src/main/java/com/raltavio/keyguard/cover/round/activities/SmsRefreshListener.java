/*
 * Pull-to-refresh callbacks for the SMS list. Pull-down and pull-up behave the same: each posts a
 * full LoadSmsTask reload to the shared handler, and that task ends both refresh indicators.
 */
package com.raltavio.keyguard.cover.round.activities;

import com.raltavio.keyguard.cover.round.activities.refreshutil.OnRefreshListener;
import com.raltavio.keyguard.cover.round.activities.refreshutil.PullToRefreshBase;

final class SmsRefreshListener implements OnRefreshListener {
	final RoundSmsActivity activity;

	SmsRefreshListener(RoundSmsActivity activity) {
		this.activity = activity;
	}

	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		RoundSmsActivity.handler.post(new LoadSmsTask(this.activity));
	}

	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
		RoundSmsActivity.handler.post(new LoadSmsTask(this.activity));
	}
}
