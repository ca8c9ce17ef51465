/*
 * Cubic ease-out curve returning (f − 1)³ + 1, so 0 and 1 map to themselves and 0.5 gives 0.875.
 */
package com.raltavio.common.view;

import android.view.animation.Interpolator;

final class EaseOutInterpolator implements Interpolator {
	final GlowOutlineView owner;

	EaseOutInterpolator(GlowOutlineView glowoutlineview) {
		owner = glowoutlineview;
	}

	@Override
	public final float getInterpolation(float f) {
		float shifted = f - 1.0f;
		return shifted * (shifted * shifted) + 1.0f;
	}
}
