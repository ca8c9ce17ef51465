/*
 * Touch listener for the cover container that never consumes events: returning false lets each
 * touch continue to the view's normal handling.
 */
package com.raltavio.keyguard.cover.fanshaped;

import android.view.MotionEvent;
import android.view.View;

final class EmptyTouchListener implements View.OnTouchListener {
    final FanShapedWindow window;

    EmptyTouchListener(FanShapedWindow window) {
        this.window = window;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
