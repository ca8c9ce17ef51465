/*
 * Posted 500 ms after a near reading when the magnet is off; running it reports activation.
 */
package com.raltavio.common.utils.device;

final class DelayedCheckRunnable implements Runnable {
    final MagnetDistanceChecker checker;

    DelayedCheckRunnable(MagnetDistanceChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        checker.postActiveChanged(true);
    }
}
