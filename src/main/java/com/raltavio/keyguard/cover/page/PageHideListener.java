/*
 * Animation listener for a page's out slide. It links the outgoing page to the page that replaces
 * it.
 */
package com.raltavio.keyguard.cover.page;

import android.view.View;
import android.view.animation.Animation;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverPanel;

final class PageHideListener implements Animation.AnimationListener {

	final CoverPage page;
	final CoverPanel target;
	
	PageHideListener(CoverPage page, CoverPanel target) {
		this.page = page;
		this.target = target;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		Logger.i("onAnimationEnd"+page.getClass().getSimpleName());
        page.getView().setVisibility(View.GONE);
        page.onVisibilityChanged(false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		page.showPage(target);
	}

}
