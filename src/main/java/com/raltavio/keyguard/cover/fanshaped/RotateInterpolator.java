package com.raltavio.keyguard.cover.fanshaped;

import android.view.animation.Interpolator;

/**
 * Accelerate-decelerate curve, the one android.R.anim.accelerate_decelerate_interpolator
 * (17432580) names: slow at both ends, 0 at x = 0 and 1 at x = 1.
 */
final class RotateInterpolator implements Interpolator {
    final RotatePage page;

    RotateInterpolator(RotatePage rotatePage) {
        page = rotatePage;
    }

    @Override
    public final float getInterpolation(float x) {
        return (float) (Math.cos((x + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
