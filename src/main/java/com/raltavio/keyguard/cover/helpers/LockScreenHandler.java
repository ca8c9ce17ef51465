/*
 * Delivers the lock-screen timer's delayed messages on the thread whose Looper it was created on.
 * Message 11122200 reports result 0 to the owner's current callback. Message 11122201 reports
 * result 1, then calls SystemSettings.lockscreen if the callback says its window is attached and
 * KApp.appContext is set. Other codes are ignored.
 */
package com.raltavio.keyguard.cover.helpers;

import android.os.Handler;
import android.os.Message;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.SystemSettings;

final class LockScreenHandler extends Handler
{

    /**
     * owner.lockScreenCallback is read when each message arrives, not when it was posted, so a
     * callback swapped in after scheduling receives the result.
     */
    final LockScreenTimer owner;

    LockScreenHandler(LockScreenTimer lockscreentimer)
    {
        // The no-argument Handler constructor binds to the current thread's Looper.
        // LockScreenTimer must therefore be built on a thread that has one, or construction
        // throws.
        super();
        owner = lockscreentimer;
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        default:
            return;

        case 11122200:
            if (owner.lockScreenCallback != null)
            {
                owner.lockScreenCallback.onResult(0);
                return;
            }
            break;

        case 11122201:
            Logger.i((new StringBuilder("MESSAGE_LOCKSCREEN() -- \u6267\u884C\u9501\u5C4F\u7684\u64CD\u4F5C\uFF0CmLockScreenCallbackInterface\uFF1A")).append(String.valueOf(owner.lockScreenCallback)).toString());
            if (owner.lockScreenCallback != null)
            {
                owner.lockScreenCallback.onResult(1);
                Logger.i((new StringBuilder("MESSAGE_LOCKSCREEN() -- \u6267\u884C\u9501\u5C4F\u7684\u64CD\u4F5C\uFF0C\u662F\u5426\u6B63\u5728\u663E\u793A\u754C\u9762:")).append(owner.lockScreenCallback.isAttachWindow()).append(", context:").append(KApp.appContext).toString());
                // onResult(1) has already run by this point, so the callback is told about the
                // lock even when its window is detached and no lock call follows.
                if (owner.lockScreenCallback.isAttachWindow() && KApp.appContext != null)
                {
                    SystemSettings.lockscreen(KApp.appContext);
                    return;
                }
            }
            break;
        }
    }
}
