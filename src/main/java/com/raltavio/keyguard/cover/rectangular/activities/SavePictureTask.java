/*
 * Writes a captured picture to storage off the UI thread, then ends on the UI thread the capture
 * cycle that FocusClickListener began. The background step saves the bytes and broadcasts a media
 * scan of the new file. onPostExecute shows the thumbnail if the save worked, clears isCapturing
 * and isFocused so the next tap is accepted, and restarts the preview.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.keyguard.cover.helpers.CameraHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class SavePictureTask extends AsyncTask<byte[], Void, File> {
    final CameraView activity;

    SavePictureTask(CameraView activity) {
        this.activity = activity;
    }

    private File savePicture(byte[]... data) {
        // Only the first array is written; the caller passes exactly one.
        byte[] picture = data[0];
        File file = null;
        try {
            file = CameraHelper.getPictureStorageFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                outputStream.write(picture);
            } finally {
                // The stream is closed in finally, so a failed write does not leave it open.
                outputStream.close();
            }
            // The media scan broadcast asks the system to index the new file.
            Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaIntent.setData(Uri.fromFile(file));
            activity.context.sendBroadcast(mediaIntent);
        } catch (FileNotFoundException e) {
            file = null;
        } catch (IOException e) {
            file = null;
        } catch (Exception e) {
            file = null;
        }
        // The result is null if storage could not be obtained or the write failed. onPostExecute
        // then leaves the thumbnail unchanged.
        return file;
    }

    @Override
    protected final File doInBackground(byte[]... data) {
        return savePicture(data);
    }

    @Override
    protected final void onPostExecute(File file) {
        super.onPostExecute(file);

        if (null != file) {
            activity.shutterButton.setVisibility(View.VISIBLE);
            activity.scanPhotoView.setVisibility(View.VISIBLE);
            CacheUtils.setImageLoaderSize(activity.getContext(), 100, 100).displayImage("file://"
                    + file.getAbsolutePath(), activity.scanPhotoView);
        }
        // The flags are cleared whether or not the save succeeded, so a failed save does not block
        // later captures.
        activity.isCapturing = false;
        activity.isFocused = false;
        // takePicture stops the preview, so it is restarted here.
        activity.qrScanner.startPreview();
        activity.focusingIcon.setVisibility(View.GONE);
        activity.focusSuccessIcon.setVisibility(View.GONE);
    }
}
