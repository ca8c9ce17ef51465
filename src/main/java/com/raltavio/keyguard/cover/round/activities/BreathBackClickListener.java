/*
 * Click handler for the breath-light page's back button; each click asks that page to go to
 * RoundSettingActivity.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

final class BreathBackClickListener implements View.OnClickListener {
	final RoundBreathLightActivity activity;

	BreathBackClickListener(RoundBreathLightActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.go(RoundSettingActivity.class);
	}
}
