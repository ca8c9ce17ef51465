/*
 * Runs half a second after the camera page is hidden. It stops the preview and clears the
 * background text. If a surface view exists, it removes and forgets it, and then it closes the
 * camera driver.
 */
package com.raltavio.keyguard.cover.round.activities;

final class CameraStopRunnable implements Runnable {
    final RoundCameraPage page;

    CameraStopRunnable(RoundCameraPage roundCameraPage) {
        page = roundCameraPage;
    }

    @Override
    public final void run() {
        page.cameraManager.stopPreview();
        page.backgroundText.setText("");
        if (page.surfaceView != null) {
            page.surfaceView.clearFocus();
            page.surfaceContainer.removeView(page.surfaceView);
            page.surfaceView = null;
        }
        page.cameraManager.closeDriver();
    }
}
