/*
 * Opens the about screen when its row is tapped. It first checks the activity's shared navigating
 * flag, so repeated taps start only one screen until the activity resumes again.
 */
package com.raltavio.keyguard.settings.simplefull;

import android.view.View;

import com.raltavio.keyguard.settings.activities.AboutKviewActivity;

final class AboutClickListener implements View.OnClickListener {
    final SimpleFullSettingActivity activity;

    AboutClickListener(SimpleFullSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!this.activity.navigating) {
            // Set before starting so a second tap is ignored; onResume clears it.
            this.activity.navigating = true;
            AboutKviewActivity.startAboutKviewActivity(this.activity);
        }
    }
}
