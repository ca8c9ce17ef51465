/*
 * Click handler that closes RegisterActivity's alert dialog and then calls startScan on the
 * activity's scanner.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class RegisterScanClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterScanClickListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	/**
	 * @param v
	 *            点击按钮View
	 */
	@Override
	public final void onClick(View v) {
		this.activity.dismissAlertDialog();
		this.activity.scanner.startScan();
	}
}
