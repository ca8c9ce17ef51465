/*
 * A touch listener that counts quick successive taps and reports the running count to an
 * OnMultiClickListener each time a finger lifts. A lift within 500 ms of the previous one adds to
 * the count, and a longer gap restarts it at 1. MiscUtils.setOnDblClick is how this
 * package-private class gets attached to a view.
 */
package com.raltavio.common.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class DoubleClickListener implements View.OnTouchListener {
    /**
     * Time in ms of the previous ACTION_UP. It starts at 0, so the first tap always begins a new
     * count.
     */
    long lastClickTime;
    int clickCount;
    final OnMultiClickListener mDouListener;

    DoubleClickListener(OnMultiClickListener listener) {
        mDouListener = listener;
        lastClickTime = 0;
        clickCount = 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final int eventType = motionEvent.getAction();

        boolean ret = true;
        // Only ACTION_UP is counted. Every other event returns true, which consumes the gesture so
        // the view goes on to receive the UP.
        if(eventType == MotionEvent.ACTION_UP) {
            final long curTime = System.currentTimeMillis();

            // Lifts at 1000, 1300, 1700 and 2300 ms give counts 1, 2, 3 and then 1, because each
            // gap is measured from the previous lift.
            if(curTime - lastClickTime > 500) {
                lastClickTime = curTime;
                clickCount = 1;
            }else {
                ++clickCount;
                lastClickTime = curTime;
            }
            // The listener's return value becomes this handler's result for the UP event.
            ret = mDouListener.onMuitClick(view, clickCount);
        }
        return ret;

    }
}
