/*
 * Forwards each tick from the timer thread to the panel's timerHandler as code 101, with the text
 * in a Bundle under "time".
 */
package com.raltavio.keyguard.cover.side.activities;

import android.os.Bundle;

import com.raltavio.common.utils.MessageSender;

final class PhoneTimeBundleCallback implements TimeChangeCallback {
    
    final SidePhonePanel panel;

    PhoneTimeBundleCallback(SidePhonePanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onTimeChangeCallback(String curTime) {
        Bundle data = new Bundle();
        data.putString("time", curTime);
        MessageSender.sendMessage(101, data, panel.timerHandler);
    }

}
