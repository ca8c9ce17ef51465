package com.raltavio.keyguard.settings.activities;

/**
 * Runnable that calls SettingsMainActivity.access$300 on the activity when it runs.
 */
final class SettingsRefreshRunnable implements Runnable {
	final SettingsMainActivity activity;

	SettingsRefreshRunnable(SettingsMainActivity settingsMainActivity) {
		activity = settingsMainActivity;
	}

	@Override
	public final void run() {
		SettingsMainActivity.access$300(activity);
	}
}
