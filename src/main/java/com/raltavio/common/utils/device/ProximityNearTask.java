/*
 * Queued runnable that, when run, drops its other pending copies from the checker's handler and
 * reports near to the listener.
 */
package com.raltavio.common.utils.device;

final class ProximityNearTask implements Runnable {
    final BaseProximityChecker checker;

    ProximityNearTask(BaseProximityChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        checker.handler.removeCallbacks(this);
        checker.listener.onProxityChanged(true);
    }
}
