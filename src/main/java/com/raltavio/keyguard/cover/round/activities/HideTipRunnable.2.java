package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

/**
 * Posted one second after the save tip appears, to hide it.
 */
final class HideTipRunnable implements Runnable {
    final RoundCameraPage page;

    HideTipRunnable(RoundCameraPage roundCameraPage) {
        page = roundCameraPage;
    }

    @Override
    public final void run() {
        page.tipView.setVisibility(View.GONE);
    }
}
