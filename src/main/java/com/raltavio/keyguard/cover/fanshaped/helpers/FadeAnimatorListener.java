/*
 * Makes an image view visible and fully opaque when its animation starts. When the animation ends,
 * it hides the view as GONE and clears its animation. Cancel and repeat do nothing.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;

final class FadeAnimatorListener implements Animator.AnimatorListener {

	final ShortcutBar owner;
	final ImageView view;

	FadeAnimatorListener(ShortcutBar owner, ImageView view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		return;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if (view != null) {
			view.setVisibility(View.GONE);
			view.clearAnimation();
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
		return;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		// Unlike onAnimationEnd, this assumes view is non-null.
		view.setVisibility(View.VISIBLE);
		view.setAlpha(1.0F);
	}
}
