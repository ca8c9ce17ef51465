/*
 * Touch listener attached to the home cover container. It returns false, so it never consumes a
 * touch.
 */
package com.raltavio.keyguard.cover.page;

import android.view.MotionEvent;
import android.view.View;

final class CoverTouchListener implements View.OnTouchListener {

	final HomeCoverWindow window;
	
	CoverTouchListener(HomeCoverWindow window) {
		this.window = window;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
}
