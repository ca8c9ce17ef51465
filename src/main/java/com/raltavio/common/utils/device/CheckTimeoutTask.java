/*
 * Posted by ProximityDetector.start with an 8000 ms delay; if no activation stopped the session
 * first, it stops sensing, clears the magnet flag and reports completion as not activated.
 */
package com.raltavio.common.utils.device;

final class CheckTimeoutTask implements Runnable {
    final ProximityDetector detector;

    CheckTimeoutTask(ProximityDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void run() {
        detector.stop();
        WatchCoverController.setMagnet(false);
        if (detector.pageCallback != null) {
            detector.pageCallback.onCheckComplated(detector.proximityDetected, false);
        }
    }
}
