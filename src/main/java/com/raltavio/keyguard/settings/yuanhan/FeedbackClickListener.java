/*
 * Opens the feedback screen, guarded by the activity's navigating flag. That flag is set here and
 * in onPause and cleared in onResume, so a burst of taps launches one screen.
 */
package com.raltavio.keyguard.settings.yuanhan;

import android.view.View;

import com.raltavio.keyguard.settings.activities.FeedBackActivity;

final class FeedbackClickListener implements View.OnClickListener{
	final YuanhanSettingActivity activity;
	
	FeedbackClickListener(YuanhanSettingActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!activity.navigating) {
            activity.navigating = true;
            FeedBackActivity.startFeekBackActivity(activity);
        }
	}
	
}
