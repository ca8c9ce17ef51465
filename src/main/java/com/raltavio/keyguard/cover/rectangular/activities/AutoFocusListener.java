/*
 * Handles the result of an autofocus request started by FocusClickListener. On success it shows
 * the success icon and takes one picture, handing the data to PictureTakenCallback; on failure it
 * asks for focus again.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.hardware.Camera;
import android.view.View;

import com.raltavio.keyguard.cover.helpers.CameraHelper;

final class AutoFocusListener implements Camera.AutoFocusCallback {
    final FocusClickListener parent;

    AutoFocusListener(FocusClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        // isCapturing stops a second picture from being taken if autofocus reports success again before
        // the first save has finished.
        if (success && parent.activity.isFocused && !parent.activity.isCapturing) {
            parent.activity.isCapturing = true;
            parent.activity.focusingIcon.clearAnimation();
            parent.activity.focusSuccessIcon
                    .setVisibility(View.VISIBLE);
            CameraHelper.takeCameraPicture(parent.activity.qrScanner.getCamera(),
                    new PictureTakenCallback(this));
        }

        // A failed focus retries with this same listener, so attempts repeat until one succeeds,
        // and isFocused stays set the whole time.
        if (!success) {
            parent.activity.qrScanner.autoFocus(this);
        }
    }
}
