/*
 * Runnable that calls onPause on one CoverPanelView when posted. A null panel is ignored.
 */
package com.raltavio.keyguard.cover;

final class PausePanelDispatch implements Runnable {
    final CoverWindowView owner;
    final CoverPanelView panel;

    PausePanelDispatch(CoverWindowView owner, CoverPanelView panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (panel != null) {
            panel.onPause();
        }
    }
}
