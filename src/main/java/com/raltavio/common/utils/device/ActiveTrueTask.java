/*
 * Queued runnable that, when run, drops its other pending copies from the checker's handler and
 * reports activation to the listener.
 */
package com.raltavio.common.utils.device;

final class ActiveTrueTask implements Runnable {
    final BaseProximityChecker checker;

    ActiveTrueTask(BaseProximityChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        checker.handler.removeCallbacks(this);
        checker.listener.onActiveChanged(true);
    }
}
