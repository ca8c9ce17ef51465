/*
 * Turns vertical flings into call actions: a long enough downward swipe ends the current call and
 * an upward one answers a ringing call, both on the phone object PhoneHelper.getPhone returns for
 * the context and the secondary flag. Slow flings are swallowed, and anything else falls back to
 * the default listener.
 */
package com.raltavio.keyguard.cover.dot;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.raltavio.common.utils.call.PhoneHelper;

public class CallGestureListener extends GestureDetector.SimpleOnGestureListener
{

    public CallGestureListener(Context c)
    {
        secondary = false;
        context = c;
    }

    /**
     * Returning true claims the down event, so the caller feeding the detector keeps receiving the
     * rest of the gesture, including the fling.
     */
    public boolean onDown(MotionEvent motionevent)
    {
        return true;
    }

    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float velocityX, float velocityY)
    {
        boolean flag;
        // A vertical speed under 50 consumes the fling without acting. Otherwise raw Y distance
        // decides: down at 300 and up at 550 is 250 px downward, over 200, so the call ends; the
        // mirror case answers. A failing call is printed and the fling still counts as handled.
        if (Math.abs(velocityY) < 50F)
            flag = true;
        else
        if (motionevent1.getRawY() - motionevent.getRawY() > 200F)
        {
            Log.i(tag, "\u6302\u65ad");
            try
            {
                PhoneHelper.getPhone(context, secondary).endCall();
            }
            catch (Exception exception1)
            {
                exception1.printStackTrace();
            }
            flag = true;
        } else
        if (motionevent.getRawY() - motionevent1.getRawY() > 200F)
        {
            Log.i(tag, "\u63a5\u542c");
            try
            {
                PhoneHelper.getPhone(context, secondary).answerRingingCall();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            flag = true;
        } else
        {
            flag = super.onFling(motionevent, motionevent1, velocityX, velocityY);
        }
        return flag;
    }

    /**
     * Chooses which line the next fling acts on; it is read at each fling, so it may change
     * between gestures.
     */
    public void setSecondary(boolean flag)
    {
        secondary = flag;
    }

    private static final String tag = CallGestureListener.class.getSimpleName();
    private boolean secondary;
    private Context context;
}
