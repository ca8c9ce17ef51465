/*
 * Launches the feedback screen on tap. Setting clickLocked first makes further taps do nothing
 * until DotMainActivity.onResume clears the flag.
 */
package com.raltavio.keyguard.settings.dot;

import android.view.View;

import com.raltavio.keyguard.settings.activities.FeedBackActivity;

final class FeedbackClickListener implements View.OnClickListener {

    final DotMainActivity activity;

    FeedbackClickListener(DotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.clickLocked) {
            activity.clickLocked = true;
            FeedBackActivity.startFeekBackActivity(activity);
        }
    }

}
