package com.raltavio.keyguard.musicplayer.view;

import android.view.MotionEvent;
import android.view.View;

import com.raltavio.keyguard.cover.helpers.LockScreenTimer;

/**
 * Reports each touch on the play list popup to LockScreenTimer and returns false, so PopupWindow
 * still processes the event.
 */
final class TouchDismissListener implements View.OnTouchListener
{
	final PlayListPopupWindow popup;

	TouchDismissListener(PlayListPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		LockScreenTimer.getInstance(this.popup).onTouch();
		return false;
	}
}
