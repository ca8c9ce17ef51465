/*
 * Runnable that sets the title visibility for one panel and then restarts that panel.
 */
package com.raltavio.keyguard.cover;

import android.view.View;

final class TitleStatusRestart implements Runnable {
    final CoverWindowView owner;
    final int index;
    final View view;

    TitleStatusRestart(CoverWindowView owner, int index, View view) {
        this.owner = owner;
        this.index = index;
        this.view = view;
    }

    @Override
    public final void run() {
        // The stored index is reduced by stackOffset to get the child position.
        View child = owner.getChildAt(index - owner.stackOffset);
        if (child instanceof CoverPanelView) {
            CoverPanelView cv = (CoverPanelView) view;
            // Passes 8 (View.GONE) when the panel hides its title and 0 (View.VISIBLE) otherwise,
            // before restarting the panel.
            if (cv.isNotShowTitle()) {
                owner.setTitleStatus(8);
            } else {
                owner.setTitleStatus(0);
            }

            cv.restart();
        }
    }
}
