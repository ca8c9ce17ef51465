/*
 * Animation listener for an in slide. It reports visibility to the target, or to the page itself
 * when there is no target.
 */
package com.raltavio.keyguard.cover.page;

import android.view.animation.Animation;

import com.raltavio.keyguard.cover.CoverPanel;

final class PageShowListener implements Animation.AnimationListener {

	final CoverPage page;
	final CoverPanel target;
	
	PageShowListener(CoverPage page, CoverPanel target) {
		this.page = page;
		this.target = target;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (target != null) {
            target.onVisibilityChanged(true);
        } else {
        	page.onVisibilityChanged(true);
        }
	}

}
