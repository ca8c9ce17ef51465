/*
 * Runs one frame of the outline fade. It reposts itself every 16 ms until 500 ms have passed since
 * owner.startTime, then zeroes the alpha, redraws and calls stop().
 */
package com.raltavio.common.view;

import android.view.animation.AnimationUtils;

final class OutlineAnimationRunnable implements Runnable {
	final GlowOutlineView owner;

	OutlineAnimationRunnable(GlowOutlineView glowoutlineview) {
		owner = glowoutlineview;
	}

	@Override
	public final void run() {
		long element = 500L;
		long currentAnimationTimeMillis = AnimationUtils
				.currentAnimationTimeMillis()
				- owner.startTime;
		if (currentAnimationTimeMillis >= element) {
			owner.outlineAlpha = 0.0f;
			owner.invalidate();
			owner.stop();
			return;
		}
		// Progress is reversed before easing, so alpha = 1 − t³ for t = elapsed / 500; at 250 ms
		// this gives 0.875.
		owner.outlineAlpha = owner.interpolator
				.getInterpolation(1.0f - ((float) currentAnimationTimeMillis / (float) element));
		owner.invalidate();
		owner.postDelayed(owner.frameUpdater, 16);
	}
}
