/*
 * Click handler that dismisses RegisterActivity's alert dialog and then starts a new QR scan with
 * the activity's scanner.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class RegisterRescanClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterRescanClickListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	/**
	 * @param v
	 *            点击的按钮View
	 */
	@Override
	public final void onClick(View v) {
		this.activity.dismissAlertDialog();
		this.activity.scanner.startScan();
	}
}
