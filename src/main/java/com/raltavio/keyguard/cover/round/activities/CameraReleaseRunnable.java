/*
 * Posted once when the camera page's view is created. It closes the camera driver and, only if the
 * flashlight helper reports the light as on, turns it off.
 */
package com.raltavio.keyguard.cover.round.activities;

import com.raltavio.keyguard.cover.helpers.FlashlightController;

final class CameraReleaseRunnable implements Runnable {
    final RoundCameraPage page;

    CameraReleaseRunnable(RoundCameraPage roundCameraPage) {
        page = roundCameraPage;
    }

    @Override
    public final void run() {
        page.cameraManager.closeDriver();
        if (FlashlightController.get_flash_light_state()) {
            FlashlightController.turn_off_flashlight(page.getContext());
        }
    }
}
