/*
 * Listener for ProximityDetector's checker that ends a check session: activation finishes it as
 * magnet active, and a late enough far reading finishes it as not activated.
 */
package com.raltavio.common.utils.device;

import com.raltavio.common.utils.Logger;

final class DetectorCallback implements ProximityListener {
    final ProximityDetector detector;

    DetectorCallback(ProximityDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void onActiveChanged(boolean actived) {
        Logger.i("onActiveChanged() -- actived:" + actived);
        // Deactivation is ignored here; the session then ends by the far rule below or by the
        // timeout.
        if (actived) {
            detector.stop();
            WatchCoverController.setMagnet(true);
            detector.handler.removeCallbacksAndMessages(null);
            detector.pageCallback.onCheckComplated(detector.proximityDetected, true);
        }
    }

    @Override
    public final void onProxityChanged(boolean proxity_near) {
        detector.proximityDetected = true;
        detector.proximityCount++;
        Logger.i("onProxityChanged() -- proxity_near:" + proxity_near
                + ", proximity_check_count:" + detector.proximityCount);
        // Every proximity notification increments the count, so the session ends on the first far
        // at count 4 or more, e.g. near, far, near, far completes on the last far.
        if (!proxity_near && detector.proximityCount > 3) {
            detector.stop();
            WatchCoverController.setMagnet(false);
            detector.handler.removeCallbacksAndMessages(null);
            detector.pageCallback.onCheckComplated(detector.proximityDetected, false);
        }
    }
}
