/*
 * Tap handler on the preview surface that starts autofocus and shows the animated focus marker.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

final class FocusClickListener implements View.OnClickListener {
    final RoundCameraPage page;

    FocusClickListener(RoundCameraPage roundCameraPage) {
        page = roundCameraPage;
    }

    @Override
    public final void onClick(View view) {
        // Taps are ignored while a focus is running or the camera could not be opened. isFocusing
        // stays set until PhotoSaveTask or the next CameraStartRunnable clears it.
        if (!page.isFocusing && !page.isUnavailable) {
            page.isFocusing = true;
            // FocusResultCallback gets the outcome and takes the picture on success.
            page.cameraManager.autoFocus(new FocusResultCallback(this));
            page.focusView.setVisibility(View.VISIBLE);
            page.focusView.setImageResource(R.drawable.round_camera_focusing);
            page.focusView.setAnimation(page.focusAnimation);
            page.focusAnimation.startNow();
        }
    }
}
