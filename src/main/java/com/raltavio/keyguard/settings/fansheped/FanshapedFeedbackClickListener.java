/*
 * Opens the feedback screen from a FanshapedMainActivity row, but only while the host's
 * clickLocked flag is clear.
 */
package com.raltavio.keyguard.settings.fansheped;

import android.view.View;

import com.raltavio.keyguard.settings.activities.FeedBackActivity;

final class FanshapedFeedbackClickListener implements View.OnClickListener {
    final FanshapedMainActivity activity;

    FanshapedFeedbackClickListener(FanshapedMainActivity hosting) {
        this.activity = hosting;
    }


    @Override
    public final void onClick(View arg) {
        // Setting the lock before launching makes repeat taps do nothing until the host clears it.
        if (!activity.clickLocked) {
            activity.clickLocked = true;
            FeedBackActivity.startFeekBackActivity(activity);
        }
    }
}
