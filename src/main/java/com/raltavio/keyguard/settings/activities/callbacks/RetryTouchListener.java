/*
 * Touch listener for the tip view that shows the loading layout and calls request on every touch
 * event it receives, so down and up events each make a call, and the request gate limits them to
 * one load.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.MotionEvent;
import android.view.View;

final class RetryTouchListener implements View.OnTouchListener {
    final BackgroundFragment fragment;

    RetryTouchListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.fragment.setLoadingVisible(true);
        this.fragment.request();
        return true; // return true的话，onclick就会变成空，就启不到动作了
    }
}
