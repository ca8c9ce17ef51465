/*
 * Schedules an inactivity lock. Each qualifying touch posts a delayed message to
 * LockScreenHandler, which reports to the current LockScreenCallback when the delay ends.
 * getInstance returns a process-wide instance and replaces its callback on every call. Touches
 * reschedule at most once per 2 seconds, and cancelMessage or onNoLock withdraw pending messages.
 */
package com.raltavio.keyguard.cover.helpers;

import android.os.Handler;

import com.raltavio.common.KApp;
import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

public final class LockScreenTimer
{

    /**
     * Created by the first getInstance call. The constructor is public, so other instances can
     * also exist.
     */
    private static LockScreenTimer instance = null;
    private Handler handler;
    LockScreenCallback lockScreenCallback;
    /**
     * Time of the last scheduling, used only for the 2-second throttle. It starts at 0, so the
     * first touch always schedules.
     */
    private long lastSendTime;

    public LockScreenTimer(LockScreenCallback lockscreencallback)
    {
        handler = new LockScreenHandler(this);
        lastSendTime = 0L;
        lockScreenCallback = lockscreencallback;
    }

    public static LockScreenTimer getInstance(LockScreenCallback lockscreencallback)
    {
        if (instance == null)
        {
            instance = new LockScreenTimer(lockscreencallback);
        }
        Logger.i((new StringBuilder("\u9501\u5C4F\u7684\u754C\u9762\uFF0CmLockScreenCallbackInterface\uFF1A")).append(lockscreencallback).toString());
        // Later calls keep the first instance but still swap in the new callback, so pending
        // messages report to the newest caller.
        instance.setmLockScreenCallbackInterface(lockscreencallback);
        return instance;
    }

    public final void cancelMessage()
    {
        handler.removeMessages(11122201);
        // Clears every pending message and posted runnable on this handler, including the result-0
        // message. lastSendTime is kept, so a touch within 2 seconds of the last schedule still
        // does not reschedule.
        handler.removeCallbacksAndMessages(null);
    }

    public final void onNoLock()
    {
        // Withdraws only the result-0 message; a pending lock stays scheduled.
        handler.removeMessages(11122200);
    }

    public final void onTouch()
    {
        // Cover type 12 never schedules a lock from touches.
        if (CoverHelper.getCoverType() != 12)
        {
            long sleepTime = SleepTimeSettings.getSleepTime(KApp.appContext);
            Logger.i((new StringBuilder("sendMessageToLockScreen() -- \u7CFB\u7EDF\u9501\u5C4F\u65F6\u95F4:")).append(sleepTime).toString());
            // A sleep time of 0 disables scheduling. Example: touches at 0 ms and 1500 ms schedule
            // only once, so the lock still fires sleepTime after the first touch. A touch at 2500
            // ms restarts the full delay.
            if (sleepTime != 0L && System.currentTimeMillis() - lastSendTime >= 2000L)
            {
                Logger.i((new StringBuilder("sendMessageToLockScreen() -- \u5C06\u5728\uFF1A")).append(sleepTime).append("\u79D2\u540E\u9501\u5C4F...").toString());
                lastSendTime = System.currentTimeMillis();
                handler.removeMessages(11122201);
                // sleepTime is used directly as the delay in milliseconds. Removing the old
                // message first keeps at most one pending lock.
                handler.sendEmptyMessageDelayed(11122201, sleepTime);
                return;
            }
        }
    }

    public final void setmLockScreenCallbackInterface(LockScreenCallback lockscreencallback)
    {
        lockScreenCallback = lockscreencallback;
    }
}
