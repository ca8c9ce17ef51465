package com.raltavio.keyguard.settings.activities;

/**
 * Runnable that clears the disk cache on a version change (SettingsMainActivity.clearCacheOnVersionChange).
 */
final class SettingsRefreshRunnable implements Runnable {
	final SettingsMainActivity activity;

	SettingsRefreshRunnable(SettingsMainActivity settingsMainActivity) {
		activity = settingsMainActivity;
	}

	@Override
	public final void run() {
		SettingsMainActivity.clearCacheOnVersionChange(activity);
	}
}
