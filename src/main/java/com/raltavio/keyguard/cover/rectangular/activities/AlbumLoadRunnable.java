package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.keyguard.cover.helpers.PhotoUtils;

/**
 * Loads the stored photos into the albums panel, or shows the "no photo" layout when there are
 * none.
 */
final class AlbumLoadRunnable implements Runnable {
	final AlbumsView activity;

	AlbumLoadRunnable(AlbumsView activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.photoList = PhotoUtils.getAlbums();
		activity.pagerAdapter.notifyDataSetChanged();
		if (activity.photoList.isEmpty()) {
			AlbumsView.showNoPhotoLayout(activity);
		}
	}
}
