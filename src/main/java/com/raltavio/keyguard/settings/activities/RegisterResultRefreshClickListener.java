/*
 * Click handler tied to a RegisterResultCallback; clicking dismisses the owner activity's alert
 * dialog and does nothing else.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class RegisterResultRefreshClickListener implements View.OnClickListener {

	final RegisterResultCallback owner;

	RegisterResultRefreshClickListener(RegisterResultCallback requestResultCallback) {
		owner = requestResultCallback;
	}

	@Override
	public final void onClick(View v) {
		this.owner.activity.dismissAlertDialog();
	}
}
