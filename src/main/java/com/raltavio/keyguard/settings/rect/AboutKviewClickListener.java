/*
 * Opens the about screen from a RectActivity row. activityLaunching is set before the launch, so
 * further taps are ignored until RectActivity.onResume clears it.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import com.raltavio.keyguard.settings.activities.AboutKviewActivity;

final class AboutKviewClickListener implements View.OnClickListener {
    final RectActivity activity;

    AboutKviewClickListener(RectActivity owner) {
        activity = owner;
    }


    @Override
    public final void onClick(View var) {
        if (!activity.activityLaunching) {
            activity.activityLaunching = true;
            AboutKviewActivity.startAboutKviewActivity(activity);
        }
    }
}
