/*
 * Opens the about screen from the dot settings page. Setting clickLocked before launching makes
 * further taps do nothing until DotMainActivity.onResume clears the flag.
 */
package com.raltavio.keyguard.settings.dot;

import android.view.View;

import com.raltavio.keyguard.settings.activities.AboutKviewActivity;

final class AboutKviewClickListener implements View.OnClickListener {

    final DotMainActivity activity;

    AboutKviewClickListener(DotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.clickLocked) {
            activity.clickLocked = true;
            AboutKviewActivity.startAboutKviewActivity(activity);
        }
    }

}
