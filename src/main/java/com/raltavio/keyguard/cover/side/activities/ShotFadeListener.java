/*
 * Animator callbacks for the fade that FunctionPanelPage.showShotView starts. Cancel and repeat do
 * nothing, and the panel reference is kept but not read.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;

/**
 * Makes the shot effect view visible at full alpha when the fade starts, and GONE when it
 * ends.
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
        // A null view is skipped here. Clearing the view animation leaves the view in a plain
        // state for the next shot.
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
            this.view.clearAnimation();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator) {
        // The previous fade ended at alpha 0, so the view starts opaque again.
        this.view.setVisibility(View.VISIBLE);
        this.view.setAlpha(1.0F);
    }
}
