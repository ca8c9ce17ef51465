/*
 * Queued runnable that, when run, drops its other pending copies from the checker's handler and
 * reports deactivation to the listener.
 */
package com.raltavio.common.utils.device;

final class ActiveFalseTask implements Runnable {
    final BaseProximityChecker checker;

    ActiveFalseTask(BaseProximityChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        checker.handler.removeCallbacks(this);
        checker.listener.onActiveChanged(false);
    }
}
