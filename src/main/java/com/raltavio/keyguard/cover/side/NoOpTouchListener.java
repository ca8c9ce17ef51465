package com.raltavio.keyguard.cover.side;

import android.view.MotionEvent;
import android.view.View;

// Lets touches on the container pass through unhandled.
final class NoOpTouchListener implements View.OnTouchListener {
	final SideCoverWindow cover;

	NoOpTouchListener(SideCoverWindow cover) {
		this.cover = cover;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event to the view's own touch handling.
		return false;
	}
}
