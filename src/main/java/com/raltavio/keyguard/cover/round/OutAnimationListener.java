/*
 * Chains the two halves of a page flip. When the outgoing page's rotate-out animation ends, that
 * page is hidden and told so. Then the next panel is made visible and rotated in, or this same
 * page when no target was given. An InAnimationListener reports the new visibility when that
 * second animation starts.
 */
package com.raltavio.keyguard.cover.round;

import android.view.View;
import android.view.animation.Animation;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverPanel;

final class OutAnimationListener implements Animation.AnimationListener {
    final RoundPage page;
    final CoverPanel target;

    OutAnimationListener(final RoundPage page, final CoverPanel target) {
        this.page = page;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Logger.i("onAnimationEnd" + this.page.getClass().getSimpleName());

        this.page.getView().setVisibility(View.GONE);
        this.page.onVisibilityChanged(false);

        final RoundPage page = this.page;
        final CoverPanel target = this.target;

        Logger.w("doInAnimation() rotateAnim -- " + (target != null ? target.getClass().getSimpleName() : "null"));

        // Falls back to the outgoing page's own view when target is null, so the same page flips
        // back in.
        View view = page.getView();
        if (target != null) {
            view = target.getView();
            Logger.i("doInAnimation() -- name:" + target.getClass().getSimpleName());
        }
        view.setVisibility(View.VISIBLE);

        // The rotate-in animation is built by the outgoing page, not the target, so its pivot
        // comes from the shared round_window_size dimension.
        animation = page.createRotateAnimation(true);
        animation.setAnimationListener(new InAnimationListener(page, target));
        view.startAnimation(animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
