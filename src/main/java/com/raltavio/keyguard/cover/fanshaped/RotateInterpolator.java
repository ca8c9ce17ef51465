package com.raltavio.keyguard.cover.fanshaped;

import android.view.animation.Interpolator;

/**
 * Interpolator that returns the same value for every input and ignores x.
 */
final class RotateInterpolator implements Interpolator {
    final RotatePage page;

    RotateInterpolator(RotatePage rotatePage) {
        page = rotatePage;
    }

    @Override
    public final float getInterpolation(float x) {
        return 17432580f;
    }
}
