package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

/**
 * Update button of the update dialog: opens the home page in a browser, then closes the dialog.
 */
final class UpdateButtonListener implements View.OnClickListener {
	final AboutKviewFragment fragment;

	UpdateButtonListener(AboutKviewFragment aboutKviewFragment) {
		fragment = aboutKviewFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.openHomePage();
		// The dialog is closed only after the browser intent has been started.
		fragment.updateDialog.dismiss();
	}
}
