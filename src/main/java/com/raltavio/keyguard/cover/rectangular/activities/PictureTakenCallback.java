/*
 * Receives the captured JPEG bytes and hands them to the CameraView's save task.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.hardware.Camera;

final class PictureTakenCallback implements Camera.PictureCallback {
    final AutoFocusListener parent;

    PictureTakenCallback(AutoFocusListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        if (data == null || data.length == 0) {
            // With no data there is nothing to save, so only the preview, which takePicture
            // stopped, is restarted.
            parent.parent.activity.qrScanner.startPreview();
        } else {
            parent.parent.activity.getPicSaveTask().execute(new byte[][]{data});
        }
    }
}
