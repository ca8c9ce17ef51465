/*
 * Lets page JavaScript open the system app-details screen for this app's own package, launched
 * through the Context given at construction.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public final class AppSettingsOpener {
	private Context context;

	/**
	 * @param context Activity
	 */
	public AppSettingsOpener(Context context) {
		this.context = context;
	}

	@JavascriptInterface
	public final void openAppSetting() {
		// 打开应用信息页面
		Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", this.context.getPackageName(), null);
		// A failed launch is only printed, so the script call still returns normally.
		try {
			intent.setData(uri);
			this.context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
