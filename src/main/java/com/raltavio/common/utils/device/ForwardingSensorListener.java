/*
 * Passes every sensor event from ProximityDetector's registry to whatever checker the detector
 * holds at that moment.
 */
package com.raltavio.common.utils.device;

import android.hardware.SensorEvent;

final class ForwardingSensorListener extends SimpleSensorListener {
    final ProximityDetector detector;

    ForwardingSensorListener(ProximityDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        detector.checker.doCheck(event);
    }
}
