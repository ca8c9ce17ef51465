/*
 * Click handler that finishes the FeedBackActivity given at construction, ignoring which view was
 * clicked.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class FeedBackCloseClickListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackCloseClickListener(FeedBackActivity feedBackActivity) {
		activity = feedBackActivity;
	}

	@Override
	public final void onClick(View v) {
		// 关闭当前Activity
		this.activity.finish();
	}
}
