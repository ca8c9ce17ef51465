package com.raltavio.keyguard.cover.rectangular.activities;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Toast;

import com.raltavio.common.storage.PathUtils;
import com.raltavio.keyguard.cover.helpers.CoverImageUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the chosen big asset into the background path off the UI thread. On success it pushes it
 * as the cover background, and it finishes the panel in every case.
 */
final class BackgroundSaveTask extends AsyncTask {
	final BackgroundView backgroundView;
	InputStream inputStream =null;

	BackgroundSaveTask(BackgroundView backgroundView) {
		this.backgroundView = backgroundView;

	}

	@Override
    protected final Object doInBackground(Object[] objArr) {
		Integer[] paramArry = (Integer[]) objArr;
		// The stream is kept in a field so onPostExecute can decode it and close it.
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
			drawable = CoverImageUtils.getDrawable(inputStream);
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
