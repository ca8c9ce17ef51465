/*
 * Finishes the settings activity when the home key interceptor set up in
 * RoundMainActivity.onCreate reports a home key press.
 */
package com.raltavio.keyguard.settings.round;

import com.raltavio.keyguard.settings.activities.controllers.HomeKeyListener;

final class HomeKeyFinishListener implements HomeKeyListener {
    final RoundMainActivity activity;

    HomeKeyFinishListener(RoundMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void received() {
        this.activity.finish();
    }
}
