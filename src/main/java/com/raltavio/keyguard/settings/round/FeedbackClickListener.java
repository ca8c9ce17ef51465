/*
 * Opens the feedback screen from the help card. It returns early while the activity's navigating
 * flag is set, which lasts from the first tap or onPause until onResume.
 */
package com.raltavio.keyguard.settings.round;

import android.view.View;

import com.raltavio.keyguard.settings.activities.FeedBackActivity;

final class FeedbackClickListener implements View.OnClickListener {
    final RoundMainActivity activity;

    FeedbackClickListener(RoundMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.navigating) {
            return;
        } else {
            this.activity.navigating = true;
            FeedBackActivity.startFeekBackActivity(this.activity);
        }
    }
}
