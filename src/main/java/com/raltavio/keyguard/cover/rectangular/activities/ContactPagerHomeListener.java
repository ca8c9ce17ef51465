package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;

/**
 * Header right button, which opens RectangularCoverView through startView.
 */
final class ContactPagerHomeListener implements View.OnClickListener {
    final ContactPagerView pagerView;

    ContactPagerHomeListener(ContactPagerView pagerView) {
        this.pagerView = pagerView;
    }

    public final void onClick(View v) {
        pagerView.startView(RectangularCoverView.class);
    }
}
