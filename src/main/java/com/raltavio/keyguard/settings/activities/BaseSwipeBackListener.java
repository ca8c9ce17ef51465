package com.raltavio.keyguard.settings.activities;

import com.raltavio.keyguard.settings.activities.swipeback.SwipeListener;

final class BaseSwipeBackListener implements SwipeListener {
	final BaseActivity activity;

	BaseSwipeBackListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void onEdgeTouch(int edgeFlag) {
		// Touching an edge and passing the scroll threshold both call BaseActivity.access$300.
		// Scroll state changes do nothing.
		BaseActivity.access$300(activity);
	}

	@Override
	public final void onScrollOverThreshold() {
		BaseActivity.access$300(activity);
	}

	@Override
	public final void onScrollStateChange(int state, float scrollPercent) {
	}
}
