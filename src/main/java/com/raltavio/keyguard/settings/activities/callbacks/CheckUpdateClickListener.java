package com.raltavio.keyguard.settings.activities.callbacks;

import android.os.Handler;
import android.view.View;

import com.raltavio.common.utils.preferences.VersionSettings;

/**
 * Check-update row of the about tab. Shows the update dialog in its progress state, marks the new
 * version as seen (the row's badge and the about tab's badge are hidden), and starts the check
 * 1200 ms later; the result arrives in UpdateResultListener.
 */
final class CheckUpdateClickListener implements View.OnClickListener, Runnable {
	final AboutKviewFragment fragment;

	CheckUpdateClickListener(AboutKviewFragment aboutKviewFragment) {
		fragment = aboutKviewFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.updateDialog.showProgressContainer(true);
		fragment.updateDialog.showBottomContainer(false);
		fragment.updateDialog.showKnowBtn(false);
		fragment.updateDialog.show();
		VersionSettings.setLocalVersion(VersionSettings.getNewVersion());
		fragment.showBadgeMark(v, null, false);
		// Null after onDetach.
		if (fragment.badgeListener != null) {
			fragment.badgeListener.dismissBadge();
		}
		(new Handler()).postDelayed(this, 1200L);
	}

	/**
	 * The delayed check.
	 */
	@Override
	public final void run() {
		fragment.plugin.Do();
	}
}
