/*
 * Button handler that dismisses the KDialog2 it was given; it serves as the left button of the
 * dialog that WechatOpenClickListener shows when a launch fails.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

import com.raltavio.common.view.dialog.KDialog2;

final class WechatDialogDismissListener implements View.OnClickListener {

	final WechatOpenClickListener parent;
	final KDialog2 dialog;

	WechatDialogDismissListener(WechatOpenClickListener wechatOpenClickListener, KDialog2 kDialog2) {
		this.parent = wechatOpenClickListener;
		this.dialog = kDialog2;
	}

	/**
	 * @param v 点击的View
	 */
	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
