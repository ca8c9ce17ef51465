/*
 * Click listener for the background panel's left header button; it only calls finish on the panel,
 * so nothing is saved.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class BackgroundCancelListener implements View.OnClickListener {
	final BackgroundView backgroundView;

	BackgroundCancelListener(BackgroundView backgroundView) {
		this.backgroundView = backgroundView;
	}

	@Override
	public final void onClick(View view) {
		this.backgroundView.finish();
	}
}
