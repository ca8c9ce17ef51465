/*
 * Runs one second after a slide pass ends and starts the next pass.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.view.View;

final class SidePhoneAnimationRunnable implements Runnable {
    
    final SidePhoneAnimationListener listener;
    
    SidePhoneAnimationRunnable(SidePhoneAnimationListener parent) {
        listener = parent;
    }
    
    @Override
    public final void run() {
        // A null slideAnimation means the panel cleared it in its type 0 or type 1 branch, so the
        // loop stops here.
        if (listener.panel.slideAnimation != null) {
            listener.panel.slidingIcon.setVisibility(View.VISIBLE);
            listener.panel.slidingIcon.startAnimation(listener.panel.slideAnimation);
        }
    }
}
