/*
 * Opens the feedback screen from a RectActivity row. Setting activityLaunching first drops further
 * taps until RectActivity.onResume resets it.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import com.raltavio.keyguard.settings.activities.FeedBackActivity;

final class RectFeedbackClickListener implements View.OnClickListener {
    final RectActivity activity;

    RectFeedbackClickListener(RectActivity owner) {
        activity = owner;
    }


    @Override
    public final void onClick(View var) {
        if (!activity.activityLaunching) {
            activity.activityLaunching = true;
            FeedBackActivity.startFeekBackActivity(activity);
        }
    }
}
