/*
 * Click handler that finishes the KviewCompetenceActivity given at construction, regardless of
 * which view raised the click.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class CompetenceCloseClickListener implements View.OnClickListener {
	final KviewCompetenceActivity activity;

	CompetenceCloseClickListener(KviewCompetenceActivity kviewCompetenceActivity) {
		activity = kviewCompetenceActivity;
	}

	/**
	 * @param v 点击的View
	 */
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
