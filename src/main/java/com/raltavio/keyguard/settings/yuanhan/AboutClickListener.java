/*
 * Opens the about screen from the settings activity. The shared navigating flag means repeated
 * taps before the activity pauses start the screen only once; onResume clears the flag again.
 */
package com.raltavio.keyguard.settings.yuanhan;

import android.view.View;

import com.raltavio.keyguard.settings.activities.AboutKviewActivity;

final class AboutClickListener implements View.OnClickListener{
	final YuanhanSettingActivity activity;
	
	AboutClickListener(YuanhanSettingActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!activity.navigating) {
            activity.navigating = true;
            AboutKviewActivity.startAboutKviewActivity(activity);
        }
	}
	
}
