package com.raltavio.keyguard.settings.activities;

import com.raltavio.keyguard.settings.activities.controllers.HomeKeyListener;

/**
 * Home key listener that finishes the settings screen as soon as the event is received.
 */
final class FinishOnReceivedListener implements HomeKeyListener {
	final SettingsMainActivity activity;

	FinishOnReceivedListener(SettingsMainActivity settingsMainActivity) {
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
