/*
 * Writes one JPEG byte array to a file off the main thread, then returns the camera page to its
 * ready state. doInBackground passes the array to saveImage. saveImage asks CameraHelper for the
 * target file, writes the bytes, and broadcasts a media scan for that file. onPostExecute runs on
 * the main thread. It hides the focus marker, clears the three flags and restarts the preview. It
 * shows the success tip only when a file came back.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.raltavio.keyguard.cover.helpers.CameraHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class PhotoSaveTask extends AsyncTask {

    final RoundCameraPage page;

    PhotoSaveTask(RoundCameraPage roundCameraPage) {
        page = roundCameraPage;
    }

    /**
     * Null comes back when writing fails, or when getPictureStorageFile throws or returns null.
     */
    private File saveImage(byte[]... args) {
        // Only the first array is written. PictureTakenCallback executes the task with exactly
        // one.
        byte[] bytArray = args[0];
        File pictureFile = null;
        try {
            pictureFile = CameraHelper.getPictureStorageFile();
            FileOutputStream fos = new FileOutputStream(pictureFile);
            try {
                fos.write(bytArray);
            } finally {
                // close runs even when write throws. An IOException from either call falls to the
                // catches below.
                fos.close();
            }
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(pictureFile));
            // The scan broadcast asks the media scanner to index the new file so it appears among
            // stored images.
            page.getContext().sendBroadcast(mediaScanIntent);

        } catch (FileNotFoundException e) {
            pictureFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            pictureFile = null;
        } catch (Exception e) {
            e.printStackTrace();
            pictureFile = null;
        }
        return pictureFile;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        // The cast holds because the task is executed with a byte[][].
        return saveImage((byte[][])args);
    }

    @Override
    protected final void onPostExecute(Object file) {
        super.onPostExecute(file);
        page.focusView.setVisibility(View.GONE);
        page.isCapturing = false;
        page.isFocusing = false;
        page.isUnavailable = false;
        page.cameraManager.startPreview();
        // A null result skips the tip, but the flags and preview are still reset.
        if (file != null) {
            page.showSaveSuccess();
        }
    }
}
