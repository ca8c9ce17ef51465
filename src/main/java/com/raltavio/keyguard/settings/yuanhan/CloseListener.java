/*
 * Finishes the settings activity when the HomeKeyInterceptor it is registered with in onCreate
 * calls received.
 */
package com.raltavio.keyguard.settings.yuanhan;

import com.raltavio.keyguard.settings.activities.controllers.HomeKeyListener;

final class CloseListener implements HomeKeyListener{
	final YuanhanSettingActivity activity;
	
	CloseListener(YuanhanSettingActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void received() {
		activity.finish();
	}
	
}
