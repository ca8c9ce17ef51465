package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.DialogInterface;

/**
 * Back press or outside touch on the delete dialog: the dialog is gone, so the panel drops it.
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final AlbumsView activity;

	DialogCancelListener(AlbumsView activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.closeMKDialog();
		AlbumsView.clearConfirmDialog(activity);
	}
}
