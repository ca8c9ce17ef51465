/*
 * Touch listener that finishes the unlock_activity on any touch. Returning false leaves the event
 * unconsumed.
 */
package com.raltavio.keyguard.cover;

import android.view.MotionEvent;
import android.view.View;

final class UnlockTouchFinisher implements View.OnTouchListener {
    final unlock_activity activity;

    UnlockTouchFinisher(unlock_activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.finish();
        return false;
    }
}
