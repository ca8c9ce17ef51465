/*
 * Finishes the fan-shaped settings activity when the home-key interceptor reports a press. It is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.raltavio.keyguard.settings.fansheped;

import com.raltavio.keyguard.settings.activities.controllers.HomeKeyListener;

final class HomeKeyExitListener implements HomeKeyListener {

    final FanshapedMainActivity activity;

    HomeKeyExitListener(FanshapedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void received() {
        activity.finish();
    }

}
