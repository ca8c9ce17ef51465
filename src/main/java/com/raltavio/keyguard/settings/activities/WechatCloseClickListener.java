/*
 * Click handler that finishes the OpenWechatActivity given at construction, whichever view was
 * clicked.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class WechatCloseClickListener implements View.OnClickListener {
	final OpenWechatActivity activity;

	WechatCloseClickListener(OpenWechatActivity openWechatActivity) {
		activity = openWechatActivity;
	}

	/**
	 * @param v
	 *            点击关闭文字
	 */
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
