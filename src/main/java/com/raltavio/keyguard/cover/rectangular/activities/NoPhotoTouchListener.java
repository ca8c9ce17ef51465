package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the "no photo" layout from reaching the views below it.
 */
final class NoPhotoTouchListener implements View.OnTouchListener {
	final AlbumsView activity;

	NoPhotoTouchListener(AlbumsView activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
