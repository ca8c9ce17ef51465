/*
 * Launches the feedback screen on tap, guarded by ComposeActivity.paused, which this sets before
 * launching and onResume resets, so only one launch happens per visit.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

import com.raltavio.keyguard.settings.activities.FeedBackActivity;

final class FeedbackClickListener implements View.OnClickListener {
    final ComposeActivity activity;

    FeedbackClickListener(ComposeActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(!activity.paused) {

            activity.paused = true;
            FeedBackActivity.startFeekBackActivity(activity);
        }
    }
}
