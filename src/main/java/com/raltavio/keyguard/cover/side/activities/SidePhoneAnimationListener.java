/*
 * Loops the ringing slide animation. When a pass ends, the icon is hidden, and one second later
 * SidePhoneAnimationRunnable starts the next pass unless the panel has cleared slideAnimation.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class SidePhoneAnimationListener implements AnimationListener {
    final SidePhonePanel panel;

    SidePhoneAnimationListener(SidePhonePanel parent) {
        panel = parent;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        // The icon is hidden between passes so it does not sit at its layout position during the
        // one-second pause.
        panel.slidingIcon.setVisibility(View.GONE);
        // 一秒后重新进行显示
        panel.uiHandler.postDelayed(new SidePhoneAnimationRunnable(this), 1000);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
