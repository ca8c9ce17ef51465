/*
 * Click handler that hides the cover window through the CoverManager it was given.
 * RoundCoverWindow sets it on its close button.
 */
package com.raltavio.keyguard.cover.round;

import android.view.View;

import com.raltavio.keyguard.cover.CoverManager;

final class CloseWindowListener implements View.OnClickListener {
    final RoundCoverWindow owner;
    final CoverManager coverWindow;

    CloseWindowListener(final RoundCoverWindow owner, final CoverManager coverWindow) {
        this.owner = owner;
        this.coverWindow = coverWindow;
    }

    @Override
    public final void onClick(View view) {
        coverWindow.hideWindow();
    }
}
