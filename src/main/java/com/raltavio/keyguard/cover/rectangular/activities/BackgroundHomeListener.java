package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;

/**
 * Header right button. It leaves for RectangularCoverView without saving the selection.
 */
final class BackgroundHomeListener implements View.OnClickListener {
	final BackgroundView backgroundView;

	BackgroundHomeListener(BackgroundView backgroundView) {
		this.backgroundView = backgroundView;
	}

	@Override
	public final void onClick(View view) {
		this.backgroundView.goHomeView(RectangularCoverView.class);
	}
}
