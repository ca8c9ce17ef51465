/*
 * Timer callback for PhonePage that passes each time string to MessageSender with code 1 and
 * page.handler; PhoneHandler handles code 1 by setting hookTimeText.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import com.raltavio.common.utils.MessageSender;

final class TimeTextListener implements TimeChangeCallback {
    final PhonePage page;

    TimeTextListener(PhonePage page) {
        this.page = page;
    }

    @Override
    public final void onTimeChangeCallback(String time) {
        MessageSender.sendMessage(1, time, page.handler);
    }
}
