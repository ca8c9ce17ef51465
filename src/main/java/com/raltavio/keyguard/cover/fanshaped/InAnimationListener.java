/*
 * Listener for a page's rotate-in animation: as soon as the animation starts it makes the page
 * view visible and tells the page it is now shown, so the page is seen while it swings in.
 */
package com.raltavio.keyguard.cover.fanshaped;

import android.view.View;

import com.raltavio.common.utils.Logger;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class InAnimationListener extends AnimatorListenerAdapter {

    final RotatePage page;

    InAnimationListener(RotatePage rotatePage) {
        page = rotatePage;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        Logger.i("进入动画执行完毕，设置可见");
        page.getView().setVisibility(View.VISIBLE);
        page.onVisibilityChanged(true);
    }
}
