package com.raltavio.keyguard.settings.activities.swipeback;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * FragmentActivity that closes when its content is swiped away from the left edge. The
 * SwipeBackLayout is made in onCreate and, in onPostCreate, wrapped around the window's content
 * (which stays inside the decor view, so findViewById still finds every view).
 */
public class SwipeBackActivity extends FragmentActivity {
	private SwipeBackLayout swipeBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		swipeBackLayout = new SwipeBackLayout(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeBackLayout.attachToActivity(this);
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}

	/**
	 * Slides the content out to the right and finishes.
	 */
	public void scrollToFinishActivity() {
		swipeBackLayout.scrollToFinishActivity();
	}
}
