package com.raltavio.keyguard.cover.side.activities;

final class HideViewRunnable implements Runnable {
    final SideQuickDialPanel panel;

    HideViewRunnable(SideQuickDialPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // 8 is View.GONE; this hides the whole tip container, not just its text.
        panel.tipsContainer.setVisibility(8);
    }
}
