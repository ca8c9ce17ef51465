/*
 * Click handler for the close icon of the long-press popup; it dismisses the popup the list panel
 * currently holds.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener {
    final SmsListView smsView;

    PopupCloseListener(SmsListView smsView) {
        this.smsView = smsView;
    }

    public final void onClick(View v) {
        smsView.popupWindow.dismiss();
    }
}
