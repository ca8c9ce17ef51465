/*
 * Opens the feedback screen when its row is tapped. It uses the activity's shared navigating flag,
 * so repeated taps start only one screen until onResume clears the flag.
 */
package com.raltavio.keyguard.settings.simplefull;

import android.view.View;

import com.raltavio.keyguard.settings.activities.FeedBackActivity;

final class FeedbackClickListener implements View.OnClickListener {
    final SimpleFullSettingActivity activity;

    FeedbackClickListener(SimpleFullSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!this.activity.navigating) {
            // Claimed before the call so quick double taps are dropped.
            this.activity.navigating = true;
            FeedBackActivity.startFeekBackActivity(this.activity);
        }
    }
}
