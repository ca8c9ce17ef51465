/*
 * Starts FeedBackActivity from the side menu; a tap is ignored while SideMainActivity.navigating
 * is true, and otherwise sets it so only one launch happens until onResume clears it.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;

import com.raltavio.keyguard.settings.activities.FeedBackActivity;

final class FeedbackClickListener implements View.OnClickListener {
    final SideMainActivity activity;

    FeedbackClickListener(SideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.navigating) {
            return;
        }
        activity.navigating = true;
        FeedBackActivity.startFeekBackActivity(activity);
    }
}
