/*
 * Click handler that finishes the ClockSettingActivity given at construction; the clicked view
 * itself is not examined.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class ClockCloseClickListener implements View.OnClickListener {
	final ClockSettingActivity activity;

	ClockCloseClickListener(ClockSettingActivity clockSettingActivity) {
		activity = clockSettingActivity;
	}

	/**
	 * @param v 点击View
	 */
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
