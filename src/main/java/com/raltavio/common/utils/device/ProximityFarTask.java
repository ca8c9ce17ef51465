/*
 * Queued runnable that, when run, drops its other pending copies from the checker's handler and
 * reports far to the listener.
 */
package com.raltavio.common.utils.device;

final class ProximityFarTask implements Runnable {
    final BaseProximityChecker checker;

    ProximityFarTask(BaseProximityChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        checker.handler.removeCallbacks(this);
        checker.listener.onProxityChanged(false);
    }
}
