package com.raltavio.keyguard.settings.activities;

import android.view.View;

/**
 * Consumes every long click on the WebView, so no default long-press action runs.
 */
final class WebViewLongClickBlocker implements View.OnLongClickListener {
	final WebViewActivity activity;

	WebViewLongClickBlocker(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	/**
	 * @param v 目标View
	 * @return true 阻止长按WebView事件 false 不阻止
	 */
	@Override
	public final boolean onLongClick(View v) {
		// 返回true, 拦截长按WebView事件
		return true;
	}
}
