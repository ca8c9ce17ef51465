package com.raltavio.keyguard.settings.activities;

import android.view.View;

/**
 * Submit button handler. It closes the alert dialog first, then sends the code again
 * (RegisterActivity.submitRegistCode) on the owning activity.
 */
final class RegisterResultSubmitClickListener implements View.OnClickListener {

	final RegisterResultCallback owner;

	RegisterResultSubmitClickListener(RegisterResultCallback requestResultCallback) {
		owner = requestResultCallback;
	}

	@Override
	public final void onClick(View v) {
		this.owner.activity.dismissAlertDialog();
		RegisterActivity.submitRegistCode(owner.activity);
	}
}
