package com.raltavio.keyguard.cover.rectangular.activities;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Toast;

import com.raltavio.common.storage.PathUtils;
import com.raltavio.keyguard.cover.helpers.CoverImageUtils;
import com.raltavio.keyguard.settings.AppSettings;

import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the chosen big asset into the background path off the UI thread. On success it pushes it
 * as the cover background, and it finishes the panel in every case.
 */
final class BackgroundSaveTask extends AsyncTask {
	final BackgroundView backgroundView;
	InputStream inputStream =null;
	/** The asset's name, which is also the copied file's name. */
	String name;

	BackgroundSaveTask(BackgroundView backgroundView) {
		this.backgroundView = backgroundView;

	}

	@Override
    protected final Object doInBackground(Object[] objArr) {
		Integer[] paramArry = (Integer[]) objArr;
		// The stream is kept in a field so onPostExecute can close it.
		name = this.backgroundView.assetNames[paramArry[0]];
		inputStream = CoverImageUtils.getAssertInStream(this.backgroundView.context, this.backgroundView.assetNames[paramArry[0]]);
		return CoverImageUtils.saveInsFile(inputStream, PathUtils.getBackgroundPath(backgroundView.context), this.backgroundView.assetNames[paramArry[0]]);

	}

	@Override
    protected final void onPostExecute(Object obj) {
		// Unboxed below, so saveInsFile must return a non-null Boolean.
		Boolean bool = (Boolean) obj;
		super.onPostExecute(bool);
		if (bool && inputStream != null){
			Drawable drawable = null;

			Toast.makeText(backgroundView.context,"存入成功",Toast.LENGTH_SHORT).show();
			// The copy has read the stream to its end, so the copied file is decoded.
			AppSettings settings = AppSettings.load(backgroundView.context);
			settings.set_selected_background_type(2);
			settings.set_selected_background_path(name);
			drawable = CoverImageUtils.getCoverBgDrawable(backgroundView.context, name);
			backgroundView.notifyUpdateCoverBackground(drawable);
		}

		// Closed whether or not saving succeeded.
		if (inputStream != null){

			try {
				inputStream.close();
				inputStream = null;

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// The panel finishes even when saving failed.
		this.backgroundView.finish();
	}
}
