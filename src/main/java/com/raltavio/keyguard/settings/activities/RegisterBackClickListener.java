/*
 * Click handler that only dismisses RegisterActivity's alert dialog; the activity itself stays
 * open.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class RegisterBackClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterBackClickListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	/**
	 * @param v 触发点击事件的View
	 */
	@Override
	public final void onClick(View v) {
		// 关闭提示框
		this.activity.dismissAlertDialog();
	}
}
