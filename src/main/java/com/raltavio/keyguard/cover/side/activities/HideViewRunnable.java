package com.raltavio.keyguard.cover.side.activities;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final SideQuickDialPanel panel;

    HideViewRunnable(SideQuickDialPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // This hides the whole tip container, not just its text.
        panel.tipsContainer.setVisibility(View.GONE);
    }
}
