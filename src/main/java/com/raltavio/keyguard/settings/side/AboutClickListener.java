/*
 * Click handler for the about row: if SideMainActivity.navigating is already set it does nothing,
 * otherwise it sets the flag and starts AboutKviewActivity, so rapid repeat taps open one screen.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;

import com.raltavio.keyguard.settings.activities.AboutKviewActivity;

final class AboutClickListener implements View.OnClickListener {
    final SideMainActivity activity;

    AboutClickListener(SideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.navigating) {
            return;
        }
        activity.navigating = true;
        AboutKviewActivity.startAboutKviewActivity(activity);
    }
}
