/*
 * Listener for a page's rotate-out animation: only once the animation ends does it hide the page
 * with GONE, clear the view animation and tell the page it is hidden.
 */
package com.raltavio.keyguard.cover.fanshaped;

import android.view.View;

import com.raltavio.common.utils.Logger;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

final class OutAnimationListener extends AnimatorListenerAdapter {
    final RotatePage page;

    OutAnimationListener(RotatePage rotatePage) {
        page = rotatePage;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Logger.i("退出动画执行完毕，设置不可见");
        page.getView().setVisibility(View.GONE);
        // The hidden page is turned back, so a later show without the rotate-in stands upright.
        ViewHelper.setRotation(page.getView(), 0f);
        page.getView().clearAnimation();
        // The page is notified last, after its view is already gone and reset.
        page.onVisibilityChanged(false);
    }
}
