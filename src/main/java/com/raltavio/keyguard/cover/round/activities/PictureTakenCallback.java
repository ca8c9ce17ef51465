/*
 * Receives the JPEG bytes from the capture that FocusResultCallback started.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.hardware.Camera;

final class PictureTakenCallback implements Camera.PictureCallback {

    final FocusResultCallback focusCallback;

    PictureTakenCallback(FocusResultCallback focusResultCallback) {
        focusCallback = focusResultCallback;
    }


    @Override
    public final void onPictureTaken(byte[] bytes, Camera camera) {
        // Missing or empty data only restarts the preview. The focus and capture flags stay set
        // until the next CameraStartRunnable.
        if (bytes == null || bytes.length == 0) {
            focusCallback.focusClickListener.page.cameraManager.startPreview();
        } else {
            // Non-empty data is saved on a background task, which also restarts the preview and
            // clears the flags when it finishes.
            PhotoSaveTask photoSaveTask = new PhotoSaveTask(focusCallback.focusClickListener.page);
            photoSaveTask.execute(new byte[][]{bytes});
            return;
        }
    }
}
