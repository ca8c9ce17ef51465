/*
 * Click handler that finishes the BackgroundActivity given at construction; the clicked view is
 * ignored, so it can serve any close control.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class BackgroundCloseClickListener implements View.OnClickListener {
    final BackgroundActivity activity;

    BackgroundCloseClickListener(BackgroundActivity backgroundActivity) {
        activity = backgroundActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
