package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the banner's text view to GONE when the exit animation finishes, so it no longer takes
 * space or touches; start and repeat events do nothing.
 */
final class ToastExitListener implements Animation.AnimationListener {

	final LiteToastView toast;

	ToastExitListener(LiteToastView toast) {
		this.toast = toast;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		toast.getChildAt(0).setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
