/*
 * Finishes the settings activity whenever received is called. onCreate registers this listener
 * with its HomeKeyInterceptor, which reports home-key presses.
 */
package com.raltavio.keyguard.settings.simplefull;

import com.raltavio.keyguard.settings.activities.controllers.HomeKeyListener;

final class HomeKeyFinishListener implements HomeKeyListener {
    final SimpleFullSettingActivity activity;

    HomeKeyFinishListener(SimpleFullSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void received() {
        activity.finish();
    }
}
