/*
 * Click handler for the conversation pager's header left button; a click closes the pager panel
 * through finish.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class ContactPagerCloseListener implements View.OnClickListener {
    final ContactPagerView pagerView;

    ContactPagerCloseListener(ContactPagerView pagerView) {
        this.pagerView = pagerView;
    }

    public final void onClick(View v) {
        pagerView.finish();
    }
}
