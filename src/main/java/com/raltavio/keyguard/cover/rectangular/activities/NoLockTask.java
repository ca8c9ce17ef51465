/*
 * Runnable that drops all pending handler work, hides the title view and calls onNoLock on the
 * view's LockScreenTimer.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

import com.raltavio.keyguard.cover.helpers.LockScreenTimer;

final class NoLockTask implements Runnable {
    final CameraView activity;

    NoLockTask(CameraView activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.removeCallbacksAndMessages(null);
        activity.titleView.setVisibility(View.GONE);
        LockScreenTimer.getInstance(activity).onNoLock();
    }
}
