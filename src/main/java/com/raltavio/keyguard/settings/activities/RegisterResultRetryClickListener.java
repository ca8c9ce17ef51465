/*
 * Click handler reached through a RegisterResultCallback; it dismisses that callback's activity's
 * alert dialog and starts no new request.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class RegisterResultRetryClickListener implements View.OnClickListener {

	final RegisterResultCallback owner;

	RegisterResultRetryClickListener(RegisterResultCallback requestResultCallback) {
		owner=  requestResultCallback;
	}

	@Override
	public final void onClick(View v) {
		this.owner.activity.dismissAlertDialog();
	}
}
