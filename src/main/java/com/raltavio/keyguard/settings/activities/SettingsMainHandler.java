package com.raltavio.keyguard.settings.activities;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main thread, shared by the settings home screen (SettingsMainActivity.uiHandler).
 * It is bound to the main Looper, so posted work runs on the UI thread whichever thread loads the
 * class.
 */
final class SettingsMainHandler extends Handler {

	SettingsMainHandler() {
		super(Looper.getMainLooper());
	}
}
