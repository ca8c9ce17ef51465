package com.raltavio.keyguard.settings.activities;

import com.raltavio.keyguard.settings.activities.swipeback.SwipeListener;

final class BaseSwipeBackListener implements SwipeListener {
	final BaseActivity activity;

	BaseSwipeBackListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void onEdgeTouch(int edgeFlag) {
		// Touching an edge and passing the scroll threshold both vibrate.
		// Scroll state changes do nothing.
		activity.vibrate();
	}

	@Override
	public final void onScrollOverThreshold() {
		activity.vibrate();
	}

	@Override
	public final void onScrollStateChange(int state, float scrollPercent) {
	}
}
