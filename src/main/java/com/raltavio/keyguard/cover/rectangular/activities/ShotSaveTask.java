package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.raltavio.common.utils.FileUtil;
import com.raltavio.keyguard.cover.helpers.CameraHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a one-key shot to storage in the background and reports the result on the UI thread:
 * -1 as result means saved, 1 not enough storage, 0 any other failure.
 */
final class ShotSaveTask extends AsyncTask<byte[], Void, Integer> {
	final CameraSurfaceView owner;

	ShotSaveTask(CameraSurfaceView owner) {
		this.owner = owner;
	}

	@Override
	protected final Integer doInBackground(byte[]... data) {
		byte[] picture = data[0];
		long freeSpace = FileUtil.getSpaceSDCard();
		if (freeSpace >= 0 && freeSpace < picture.length) {
			return 1;
		}
		try {
			File file = CameraHelper.getPictureStorageFile();
			FileOutputStream outputStream = new FileOutputStream(file);
			try {
				outputStream.write(picture);
			} finally {
				outputStream.close();
			}
			// The media scanner broadcast adds the new file to the gallery index.
			Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			mediaIntent.setData(Uri.fromFile(file));
			owner.context.sendBroadcast(mediaIntent);
			return -1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	protected final void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (result == -1) {
			owner.notifySuccess();
		} else {
			owner.notifyFail(result);
		}
	}
}
