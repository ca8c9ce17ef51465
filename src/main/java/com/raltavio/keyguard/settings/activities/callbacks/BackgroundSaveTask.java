package com.raltavio.keyguard.settings.activities.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.storage.PathUtils;
import com.raltavio.keyguard.cover.helpers.CoverImageUtils;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the chosen bundled image (bg_big/<name>) into the background path off the UI thread. On
 * success the background type 2 and the file name are stored; a toast tells success or failure.
 */
final class BackgroundSaveTask extends AsyncTask<Integer, Void, Boolean> {
	final BackgroundPickerFragment fragment;
	/**
	 * Taken when the task is made, so the copy does not depend on the fragment staying attached.
	 */
	private final Context context;
	private String name;

	BackgroundSaveTask(BackgroundPickerFragment backgroundPickerFragment) {
		fragment = backgroundPickerFragment;
		context = backgroundPickerFragment.getActivity();
	}

	@Override
	protected final Boolean doInBackground(Integer... index) {
		name = fragment.bigAssets[index[0]];
		InputStream inputStream = CoverImageUtils.getAssertInStream(context, name);
		if (inputStream == null) {
			return false;
		}
		try {
			return CoverImageUtils.saveInsFile(inputStream, PathUtils.getBackgroundPath(context), name);
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPostExecute(Boolean saved) {
		if (saved) {
			fragment.settings.set_selected_background_type(2);
			fragment.settings.set_selected_background_path(name);
			CustomToast.makeText(context, R.string.setting_back_store_success).show();
		} else {
			CustomToast.makeText(context, R.string.setting_back_store_failure).show();
		}
	}
}
