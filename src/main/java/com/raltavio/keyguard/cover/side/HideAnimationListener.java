/*
 * Drives the hand-over when a SlidePage slides out. As the out animation starts, the incoming
 * panel is shown and slides in. When it ends, the outgoing page's view is set GONE and the page is
 * told it is hidden.
 */
package com.raltavio.keyguard.cover.side;

import android.view.View;
import android.view.animation.Animation;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverPanel;

final class HideAnimationListener implements Animation.AnimationListener {
    final SlidePage page;
    final CoverPanel view;

    HideAnimationListener(SlidePage page, CoverPanel view) {
        this.page = page;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Logger.i("onAnimationEnd" + page.getClass().getSimpleName());
        page.getView().setVisibility(View.GONE);
        page.onVisibilityChanged(false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        page.showPage(view);
    }


}
