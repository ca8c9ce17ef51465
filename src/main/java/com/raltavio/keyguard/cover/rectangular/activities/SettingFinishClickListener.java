/*
 * Closes the system settings panel by calling finish on it when its header's left button is
 * tapped.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class SettingFinishClickListener implements View.OnClickListener {
	
	final SystemSettingView view;
	
	SettingFinishClickListener(final SystemSettingView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		view.finish();
	}
}
