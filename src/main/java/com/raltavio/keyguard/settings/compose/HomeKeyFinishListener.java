/*
 * Finishes ComposeActivity when the home key interceptor it registers in onCreate reports a press,
 * closing the settings screen.
 */
package com.raltavio.keyguard.settings.compose;

import com.raltavio.keyguard.settings.activities.controllers.HomeKeyListener;

final class HomeKeyFinishListener implements HomeKeyListener {

    final ComposeActivity activity;
    HomeKeyFinishListener(ComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void received() {

        activity.finish();
    }
}
