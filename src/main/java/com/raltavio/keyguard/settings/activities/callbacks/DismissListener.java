package com.raltavio.keyguard.settings.activities.callbacks;

import android.content.DialogInterface;

/**
 * Dismiss listener with an empty body, so dismissing the update dialog triggers no action.
 */
final class DismissListener implements DialogInterface.OnDismissListener {
	final AboutKviewFragment fragment;

	DismissListener(AboutKviewFragment aboutKviewFragment) {
		fragment = aboutKviewFragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
	}
}
