/*
 * Touch handler set on the cover window's container. It always returns false, so it never consumes
 * a touch and the view's own touch handling still runs.
 */
package com.raltavio.keyguard.cover.round;

import android.view.MotionEvent;
import android.view.View;

final class CoverTouchListener implements View.OnTouchListener {
    final RoundCoverWindow owner;

    CoverTouchListener(final RoundCoverWindow owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
