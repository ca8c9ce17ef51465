/*
 * Flips the stored show-notification-icon preference, which reads as true when it was never saved.
 * The tapped checkbox row is updated to show the new value.
 */
package com.raltavio.keyguard.settings.yuanhan;

import android.view.View;

import com.raltavio.common.utils.preferences.DisplaySettings;

final class NotificationToggleListener implements View.OnClickListener{
	final YuanhanSettingActivity activity;
	
	NotificationToggleListener(YuanhanSettingActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		boolean isShowNotify = DisplaySettings.isShowNotificationIcon(true);
        activity.settingsViewBuilder.setCheckViewChecked(v, !isShowNotify);
        DisplaySettings.setShowNotificationIcon(!isShowNotify);
        // A stopped service stays stopped; only a running one is restarted after the preference
        // changes.
        if (activity.kviewServiceController.isServiceStarted()) {
        	activity.kviewServiceController.restartService();
        }
	}
	
}
