/*
 * Touch listener whose onTouch returns true for every event, so any view it is set on consumes all
 * touches and they go no further.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumer implements View.OnTouchListener {
    final HomePage cover;

    TouchConsumer(HomePage cover) {
        this.cover = cover;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
