/*
 * Opens BackgroundColorActivity from the side menu, ignoring the tap when
 * SideMainActivity.navigating is set and setting it first so repeated taps start one screen.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;

final class BgColorClickListener implements View.OnClickListener {
    final SideMainActivity activity;

    BgColorClickListener(SideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.navigating) {
            return;
        }
        activity.navigating = true;
        BackgroundColorActivity.startActivity(activity);
    }
}
