/*
 * Click handler that dismisses RegisterActivity's alert dialog before calling KApp.KillMe, so the
 * dialog is closed first.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

import com.raltavio.common.KApp;

final class RegisterExitClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterExitClickListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	/**
	 * @param v 事件View
	 */
	@Override
	public final void onClick(View v) {
		// 关闭提示框
		this.activity.dismissAlertDialog();
		// 关闭应用
		KApp.KillMe();
	}
}
