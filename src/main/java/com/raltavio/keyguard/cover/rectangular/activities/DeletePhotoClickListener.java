package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

import java.io.File;

/**
 * Confirm button of the delete dialog: deletes the photo shown and records for the camera panel
 * what its thumbnail should show now (action 1 with the newest photo, or action 2 to hide it).
 */
final class DeletePhotoClickListener implements View.OnClickListener {
	final AlbumsView activity;

	DeletePhotoClickListener(AlbumsView activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.closeMKDialog();
		AlbumsView.clearConfirmDialog(activity);
		if (activity.currentIndex < 0 || activity.currentIndex >= activity.photoList.size()) {
			return;
		}
		String path = (String) activity.photoList.get(activity.currentIndex);
		if (!new File(path).delete()) {
			return;
		}
		activity.photoList.remove(activity.currentIndex);
		if (activity.currentIndex >= activity.photoList.size()) {
			activity.currentIndex = activity.photoList.size() - 1;
		}
		activity.pagerAdapter.notifyDataSetChanged();
		if (activity.photoList.isEmpty()) {
			activity.pageState.putInt("_scan_photo_action", 2);
			AlbumsView.showNoPhotoLayout(activity);
		} else {
			// The list is newest first, so item 0 is the camera's thumbnail.
			activity.pageState.putInt("_scan_photo_action", 1);
			activity.pageState.putString("_scan_first_photo", (String) activity.photoList.get(0));
		}
	}
}
