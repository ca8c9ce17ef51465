/*
 * Click handler that leaves SequerityManageActivity: it finishes the activity, stores the init
 * flag as false through InitFlagPrefs, then opens the main activity.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

import com.raltavio.common.config.CoverLauncher;

final class SequerityExitClickListener implements View.OnClickListener {
	final SequerityManageActivity activity;

	SequerityExitClickListener(SequerityManageActivity sequerityManageActivity) {
		activity = sequerityManageActivity;
	}

	/**
	 * @param v 点击的View
	 */
	@Override
	public final void onClick(View v) {
		// 当前界面消失
		this.activity.finish();
		// 设置初始化标志为false
		InitFlagPrefs.setInit(false);
		// 开启主界面
		CoverLauncher.openMainActivity2(this.activity);
	}
}
