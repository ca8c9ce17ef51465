/*
 * Finishes the dot settings activity when the home-key interceptor reports a press. It is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.raltavio.keyguard.settings.dot;

import com.raltavio.keyguard.settings.activities.controllers.HomeKeyListener;

final class HomeKeyExitListener implements HomeKeyListener {

    final DotMainActivity activity;

    HomeKeyExitListener(DotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void received() {
        activity.finish();
    }

}
