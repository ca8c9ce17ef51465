/*
 * Handler for PhonePage that reacts only to message code 1, whose obj must be a String, by setting
 * it as the hook time text; TimeTextListener sends this code, and other codes do nothing.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.os.Handler;
import android.os.Message;

final class PhoneHandler extends Handler {

    final PhonePage page;

    PhoneHandler(PhonePage page) {
        this.page = page;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                page.hookTimeText.setText((String) msg.obj);
                break;
        }
    }
}
