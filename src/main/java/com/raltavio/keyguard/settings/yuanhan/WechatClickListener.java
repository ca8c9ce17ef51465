/*
 * Opens the wechat screen from settings. It shares the navigating guard with the other navigation
 * listeners, so only the first tap before the next onResume takes effect.
 */
package com.raltavio.keyguard.settings.yuanhan;

import android.view.View;

import com.raltavio.keyguard.settings.activities.OpenWechatActivity;

final class WechatClickListener implements View.OnClickListener{
	final YuanhanSettingActivity activity;
	
	WechatClickListener(YuanhanSettingActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!activity.navigating) {
            activity.navigating = true;
            OpenWechatActivity.openWechatActivity(activity);
        }
	}
	
}
