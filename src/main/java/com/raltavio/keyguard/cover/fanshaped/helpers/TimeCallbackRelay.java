/*
 * Timer callback for the phone page: puts the formatted time in a Bundle under "time" and sends it
 * as message 101 to the page's handler, which processes it there.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.os.Bundle;

import com.raltavio.common.utils.MessageSender;

final class TimeCallbackRelay implements TimeChangeCallback {
    final PhonePage page;

    TimeCallbackRelay(PhonePage phonePage) {
        page = phonePage;
    }

    @Override
    public final void onTimeChangeCallback(String time) {
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        MessageSender.sendMessage(101, bundle, page.handler);
    }
}
