/*
 * Click handler for the SMS list's header left button; a click closes the list panel through
 * finish.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class SmsListCloseListener implements View.OnClickListener {
    final SmsListView smsView;

    SmsListCloseListener(SmsListView smsView) {
        this.smsView = smsView;
    }

    public final void onClick(View v) {
        smsView.finish();
    }
}
