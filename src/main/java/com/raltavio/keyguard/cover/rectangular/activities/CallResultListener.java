/*
 * Turns the integer result of a call started from the SMS long-press menu into text through
 * CallHelper and shows it as a toast on the list panel that owns the menu.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;

final class CallResultListener implements CallResultCallback {
    final SmsMenuItemClickListener menuItemListener;

    CallResultListener(SmsMenuItemClickListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    public final void onResult(int result) {
        String resultstr = CallHelper.getResultStrByResult(menuItemListener.smsView.getContext(), result);
        menuItemListener.smsView.showToast(resultstr);
    }
}
