/*
 * Open callback for LightCoverDetector: broadcasts the cover dismiss action through the detector's
 * context, then stops the light sensor so later brightening sends nothing more.
 */
package com.raltavio.common.utils.device;

import android.content.Intent;

import com.raltavio.common.utils.Logger;

final class CoverDismissAction implements OpenCallback {

    final LightCoverDetector detector;

    CoverDismissAction(LightCoverDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void open() {
        Logger.i("open()");
        Intent intent = new Intent();
        intent.setAction("com.raltavio.Action.watch.cover.dismiss");
        detector.context.sendBroadcast(intent);
        detector.stopLightSensor();
    }
}
