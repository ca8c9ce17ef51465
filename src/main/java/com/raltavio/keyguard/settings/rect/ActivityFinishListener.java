/*
 * Finishes the owning RectActivity whenever the HomeKeyInterceptor registered in its onCreate
 * calls received(); it does nothing else.
 */
package com.raltavio.keyguard.settings.rect;

import com.raltavio.keyguard.settings.activities.controllers.HomeKeyListener;

/**
 * Invoked when the user presses the Home key.
 */
final class ActivityFinishListener implements HomeKeyListener {
    final RectActivity activity;
    ActivityFinishListener(RectActivity owner) {
        activity = owner;
    }


    @Override
    public final void received() {
        RectActivity local = activity;
        local.finish();
    }
}
