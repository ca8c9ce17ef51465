package com.raltavio.keyguard.settings.activities;

import android.content.DialogInterface;

/**
 * Dismiss listener that restarts the register activity's scanner when a dialog closes, so scanning
 * resumes once the dialog is gone.
 */
final class RegisterDismissListener implements DialogInterface.OnDismissListener{

	final RegisterActivity activity;
	RegisterDismissListener(final RegisterActivity anActivity)
	{
		this.activity = anActivity;
	}			
	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.activity.scanner.startScan();
	}

}
