/*
 * Starts or stops the keyguard service from its checkbox row, and asks the next onResume to
 * dismiss the controller's dialog.
 */
package com.raltavio.keyguard.settings.yuanhan;

import android.view.View;

import com.raltavio.common.utils.Logger;

final class ServiceToggleListener implements View.OnClickListener{
	final YuanhanSettingActivity activity;
	
	ServiceToggleListener(YuanhanSettingActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Logger.i("onClick()－－　服务是否启动："+activity.kviewServiceController.isServiceStarted());
		activity.pendingDialogDismiss = true;
        if (!activity.kviewServiceController.isServiceStarted()) {
        	// The checkbox is not ticked here; onComplated sets it from the real service state
        	// once the controller reports back.
        	activity.kviewServiceController.setClickActivate(true);
        	activity.kviewServiceController.setKeyguardServiceState(true);
        } else {
        	activity.kviewServiceController.setKeyguardServiceState(false);
        	activity.settingsViewBuilder.setCheckViewChecked(v, false);
        }
	}
	
}
