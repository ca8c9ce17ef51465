/*
 * Touch listener holding its DotCover that never consumes an event; returning false lets each
 * touch go on to the view's other handling.
 */
package com.raltavio.keyguard.cover.dot;

import android.view.MotionEvent;
import android.view.View;

final class DotTouchListener implements View.OnTouchListener
{
    final DotCover host;

    DotTouchListener(DotCover parent)
    {
        host = parent;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return false;
    }
}
