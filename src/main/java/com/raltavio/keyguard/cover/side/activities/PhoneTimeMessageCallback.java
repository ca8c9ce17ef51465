/*
 * Forwards each tick from the timer thread to the panel's timerHandler as code 1, with the text as
 * the message object, which SidePhoneHandler writes into the call-time view.
 */
package com.raltavio.keyguard.cover.side.activities;

import com.raltavio.common.utils.MessageSender;

final class PhoneTimeMessageCallback implements TimeChangeCallback {
    
    final SidePhonePanel panel;

    PhoneTimeMessageCallback(SidePhonePanel parent) {
        panel = parent;
    }

    @Override
    public final void onTimeChangeCallback(String curTime) {
        MessageSender.sendMessage(1, curTime, panel.timerHandler);
    }

}
