package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

/**
 * Cancel button of the delete dialog: closes the dialog and keeps the photo.
 */
final class DismissDialogClickListener implements View.OnClickListener {
	final AlbumsView activity;

	DismissDialogClickListener(AlbumsView activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.closeMKDialog();
		AlbumsView.clearConfirmDialog(activity);
	}
}
