/*
 * Runnable that finishes the given unlock_activity when it runs. It holds a reference to the
 * activity until then.
 */
package com.raltavio.keyguard.cover;

final class UnlockFinishRunnable implements Runnable {
    final unlock_activity activity;

    UnlockFinishRunnable(unlock_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
