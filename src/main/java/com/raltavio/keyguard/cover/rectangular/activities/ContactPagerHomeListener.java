package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

/**
 * Header right button, which brings the cover's pager (the home panel) to the top through startView.
 */
final class ContactPagerHomeListener implements View.OnClickListener {
    final ContactPagerView pagerView;

    ContactPagerHomeListener(ContactPagerView pagerView) {
        this.pagerView = pagerView;
    }

    public final void onClick(View v) {
        pagerView.startView(RectangularPagerView.class);
    }
}
