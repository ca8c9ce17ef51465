/*
 * Receives the autofocus result that a tap started. On success it takes one picture and passes the
 * bytes on to PictureTakenCallback.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.hardware.Camera;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.CameraHelper;

final class FocusResultCallback implements Camera.AutoFocusCallback {

    final FocusClickListener focusClickListener;

    FocusResultCallback(FocusClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }


    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        // isCapturing stops a second capture if another success arrives before the save ends.
        // isFocusing must still be set, so a result after a restart is ignored.
        if (success && focusClickListener.page.isFocusing && !focusClickListener.page.isCapturing) {
            focusClickListener.page.isCapturing = true;
            focusClickListener.page.focusView.clearAnimation();
            focusClickListener.page.focusView.setImageResource(R.drawable.round_camera_focus);
            CameraHelper.takeCameraPicture(focusClickListener.page.cameraManager.getCamera(), new PictureTakenCallback(this));
        }
        // On failure, focus is asked for again with this same callback, so the request repeats
        // until a focus succeeds.
        if (!success) {
            focusClickListener.page.cameraManager.autoFocus(this);
            return;
        }
    }
}
