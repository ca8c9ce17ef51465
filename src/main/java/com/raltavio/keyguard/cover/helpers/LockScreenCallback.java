/*
 * Receiver for LockScreenTimer results: onResult gets 0 or 1 from LockScreenHandler, and
 * isAttachWindow decides whether result 1 is followed by a lock call.
 */
package com.raltavio.keyguard.cover.helpers;

public interface LockScreenCallback
{

    boolean isAttachWindow();

    void onResult(int i);
}
