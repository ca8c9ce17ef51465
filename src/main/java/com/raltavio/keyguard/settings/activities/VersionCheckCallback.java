/*
 * Applies an update-check reply to the new and local versions stored in VersionSettings, then
 * shows the about badge if local is below new.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

import cc.pelbedor.plugs.ObjectResultCallback;
import cc.pelbedor.plugs.update.UpdateInfo;

import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.preferences.VersionSettings;

final class VersionCheckCallback implements ObjectResultCallback<UpdateInfo> {
	final SettingsMainActivity activity;

	VersionCheckCallback(SettingsMainActivity settingsMainActivity) {
		activity = settingsMainActivity;
	}

	@Override
	public final void onResult(int state, String msg, UpdateInfo data) {
		long local = VersionSettings.getLocalVersion();
		// A new version is recorded only when state > 0 and data.code > data.versionCode; for
		// example, code 12, versionCode 10 and local 8 store new 12 and local 10, and an installed
		// 11 then lifts local to 11.
		if (state > 0 && data.code > data.versionCode) {
			VersionSettings.setNewVersion(data.code);
			if (local < data.versionCode) {
				VersionSettings.setLocalVersion(data.versionCode);
				local = data.versionCode;
			}
		}
		long currentVersion = DeviceUtils.getVersionCode(this.activity);
		if (local < currentVersion) {
			VersionSettings.setLocalVersion(currentVersion);
		}

		// 显示小红点（是否显示）
		// 比较本地版本和新版本，显示版本图标
		if (VersionSettings.getLocalVersion() < VersionSettings.getNewVersion()) {
			// The badge is only made visible here and is never hidden.
			this.activity.aboutBadge.setVisibility(View.VISIBLE);
		}
	}
}
