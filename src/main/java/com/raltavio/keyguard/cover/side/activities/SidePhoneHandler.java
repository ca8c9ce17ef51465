/*
 * Applies call-time text on the handler's own thread, because the timer callbacks run on
 * CallTimerThread.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.os.Handler;
import android.os.Message;

final class SidePhoneHandler extends Handler {

    final SidePhonePanel panel;

    /** Handler定义. */
    SidePhoneHandler(SidePhonePanel parent) {
        panel = parent;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // Code 1 comes from PhoneTimeMessageCallback, and obj holds the formatted time string.
        // Other codes pass through without effect.
        case 1:
            panel.callingTimeText.setText((String) msg.obj);
            break;
        }
    }
}
