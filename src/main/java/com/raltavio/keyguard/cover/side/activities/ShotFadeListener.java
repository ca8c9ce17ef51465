package com.raltavio.keyguard.cover.side.activities;

import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;

/**
 * Makes the shot effect view visible at full alpha when the fade starts, and GONE (8) when it
 * ends. 0 is VISIBLE.
 */
final class ShotFadeListener implements Animator.AnimatorListener {
    final FunctionPanelPage panel;
    final ImageView view;

    ShotFadeListener(FunctionPanelPage panel, ImageView view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.view != null) {
            this.view.setVisibility(8);
            this.view.clearAnimation();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator) {
        this.view.setVisibility(0);
        this.view.setAlpha(1.0F);
    }
}
