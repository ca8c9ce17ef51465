package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

/**
 * Header right button. It returns to the cover's pager (the home panel) without saving the selection.
 */
final class BackgroundHomeListener implements View.OnClickListener {
	final BackgroundView backgroundView;

	BackgroundHomeListener(BackgroundView backgroundView) {
		this.backgroundView = backgroundView;
	}

	@Override
	public final void onClick(View view) {
		this.backgroundView.goHomeView(RectangularPagerView.class);
	}
}
