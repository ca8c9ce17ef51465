/*
 * Posted half a second after the preview starts. It drops all pending handler tasks and hides the
 * background text so the live preview shows.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

final class HideBackgroundRunnable implements Runnable {
    final RoundCameraPage page;

    HideBackgroundRunnable(RoundCameraPage roundCameraPage) {
        page = roundCameraPage;
    }

    @Override
    public final void run() {
        page.handler.removeCallbacksAndMessages(null);
        page.backgroundText.setVisibility(View.GONE);
    }
}
