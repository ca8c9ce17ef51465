package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

/**
 * Delete button of the albums panel: asks for confirmation through the panel's dialog.
 */
final class AlbumPickClickListener implements View.OnClickListener {
	final AlbumsView activity;

	AlbumPickClickListener(AlbumsView activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showKviewDialog();
	}
}
