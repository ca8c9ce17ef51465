/*
 * Click handler that delegates to WebViewActivity.goBackOrFinish; the clicked view is not used.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class WebViewReloadClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	WebViewReloadClickListener(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	/**
	 * @param v 点击的控件View
	 */
	@Override
	public final void onClick(View v) {
		// 退后或退出当前Activity
		this.activity.goBackOrFinish();
	}
}
