package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

/**
 * Cancel button of the update dialog: it only dismisses the dialog and changes no other state.
 */
final class CancelButtonListener implements View.OnClickListener {
	final AboutKviewFragment fragment;

	CancelButtonListener(AboutKviewFragment aboutKviewFragment) {
		fragment = aboutKviewFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.updateDialog.dismiss();
	}
}
