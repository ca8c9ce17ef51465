/*
 * Listens to the rotate-in animation that OutAnimationListener starts. When it begins, it tells
 * the panel being brought in that it is now visible; end and repeat do nothing.
 */
package com.raltavio.keyguard.cover.round;

import android.view.animation.Animation;

import com.raltavio.keyguard.cover.CoverPanel;

final class InAnimationListener implements Animation.AnimationListener {

    final RoundPage page;
    final CoverPanel target;

    InAnimationListener(final RoundPage page, final CoverPanel target) {
        this.page = page;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // A null target means the same page is rotating back in, so the page gets the visibility
        // event.
        if (this.target != null) {
            this.target.onVisibilityChanged(true);
        } else {
            this.page.onVisibilityChanged(true);
        }
    }
}
