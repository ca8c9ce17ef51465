/*
 * Click handler that asks its CameraView to turn the flash light on; this class only ever passes
 * true.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class FlashLightOnClickListener implements View.OnClickListener {
    final CameraView activity;

    FlashLightOnClickListener(CameraView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setFlashLightState(true);
    }
}
