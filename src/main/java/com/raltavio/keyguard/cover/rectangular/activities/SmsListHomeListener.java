package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

/**
 * Header right button, which returns to the cover's pager, the home panel.
 */
final class SmsListHomeListener implements View.OnClickListener {
    final SmsListView smsView;

    SmsListHomeListener(SmsListView smsView) {
        this.smsView = smsView;
    }

    public final void onClick(View v) {
        smsView.goHomeView(RectangularPagerView.class);
    }
}
