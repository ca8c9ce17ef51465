/*
 * Listener that SlidePage.showPage attaches to a slide-in animation. Only the start callback acts:
 * it repeats the visibility-true notice for the incoming panel when one was given, otherwise for
 * the owning page itself.
 */
package com.raltavio.keyguard.cover.side;

import android.view.animation.Animation;

import com.raltavio.keyguard.cover.CoverPanel;

final class ShowAnimationListener implements Animation.AnimationListener  {
    final SlidePage page;
    final CoverPanel view;

    ShowAnimationListener(SlidePage page, CoverPanel view) {
        this.page = page;
        this.view = view;

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (view != null) {
            view.onVisibilityChanged(true);
        } else {
            page.onVisibilityChanged(true);
        }
    }
}
