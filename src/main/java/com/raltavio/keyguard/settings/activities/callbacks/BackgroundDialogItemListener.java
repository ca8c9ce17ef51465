package com.raltavio.keyguard.settings.activities.callbacks;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.raltavio.common.utils.crop.Crop;

/**
 * Rows of the picker dialog: 0 opens the album (the picked photo comes back with request 9162 and
 * is cropped), 1 opens the camera. The dialog does not close itself, so this closes it first.
 */
final class BackgroundDialogItemListener implements AdapterView.OnItemClickListener {
	final BackgroundPickerFragment fragment;

	BackgroundDialogItemListener(BackgroundPickerFragment backgroundPickerFragment) {
		fragment = backgroundPickerFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.bgDialog.cancel();
		if (position == 0) {
			Crop.pickImage(fragment.getActivity(), fragment);
		} else {
			// The fragment handles no camera result: a photo taken here is saved by the camera app
			// and can then be picked from the album.
			fragment.startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
		}
	}
}
