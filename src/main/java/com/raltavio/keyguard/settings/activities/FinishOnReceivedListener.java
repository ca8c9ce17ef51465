/*
 * Home-key callback that finishes the Activity given at construction each time received() is
 * called.
 */
package com.raltavio.keyguard.settings.activities;

import android.app.Activity;

import com.raltavio.keyguard.settings.activities.controllers.HomeKeyListener;

final class FinishOnReceivedListener implements HomeKeyListener {
	final Activity activity;

	FinishOnReceivedListener(Activity settingsMainActivity) {
		activity = settingsMainActivity;
	}

	/**
	 * 关闭当前界面
	 */
	@Override
	public final void received() {
		this.activity.finish();
	}
}
