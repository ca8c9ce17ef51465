package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;

/**
 * Header right button, which returns to RectangularCoverView.
 */
final class SmsListHomeListener implements View.OnClickListener {
    final SmsListView smsView;

    SmsListHomeListener(SmsListView smsView) {
        this.smsView = smsView;
    }

    public final void onClick(View v) {
        smsView.goHomeView(RectangularCoverView.class);
    }
}
