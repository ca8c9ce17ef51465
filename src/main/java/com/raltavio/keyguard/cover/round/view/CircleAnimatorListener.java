/*
 * Ties a CircleView's visibility to its animation: the view is shown when the animation starts and
 * hidden when it ends.
 */
package com.raltavio.keyguard.cover.round.view;

import android.animation.Animator;
import android.view.View;

final class CircleAnimatorListener implements Animator.AnimatorListener {
    final CircleView view;

    CircleAnimatorListener(CircleView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Cancel leaves visibility alone here, but Animator.cancel also fires onAnimationEnd, so a
     * cancelled run still ends hidden.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
