/*
 * Click listener for the no-network alert that closes the register activity's alert dialog through
 * the result callback that built it.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class RegisterNoNetworkClickListener implements View.OnClickListener{

	final RegisterResultCallback parent;
	RegisterNoNetworkClickListener(final RegisterResultCallback aCallback)
	{
		this.parent = aCallback;
	}
	
	@Override
	public final void onClick(View v) {
		this.parent.activity.dismissAlertDialog();
	}

}
