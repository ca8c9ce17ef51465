/*
 * Opens BackgroundColorActivity from a RectActivity row, gated by the host's activityLaunching
 * flag.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import com.raltavio.keyguard.settings.side.BackgroundColorActivity;

final class BackgroundColorClickListener implements View.OnClickListener {
    final RectActivity activity;
    BackgroundColorClickListener(RectActivity hosting) {

        this.activity = hosting;
    }


    @Override
    public final void onClick(View arg) {
        RectActivity hosting = this.activity;
        // Only the first tap since the last onResume launches; later taps find the flag set and do
        // nothing.
        if (!hosting.activityLaunching) {
            hosting.activityLaunching = true;
            BackgroundColorActivity.startActivity(hosting);
        }
    }
}
