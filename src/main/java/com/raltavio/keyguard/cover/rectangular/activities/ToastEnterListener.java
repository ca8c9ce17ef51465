package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.animation.Animation;

/**
 * When the enter animation ends, schedules ToastHideRunnable on the toast's handler for 1000 ms
 * later, so the banner stays fully visible for one second.
 */
final class ToastEnterListener implements Animation.AnimationListener {
	
	final LiteToastView toast;
	
	ToastEnterListener(LiteToastView toast) {
		this.toast = toast;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		toast.handler.postDelayed(new ToastHideRunnable(this), 1000);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
