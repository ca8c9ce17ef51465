package com.raltavio.common.view;

import com.nineoldandroids.animation.Animator;

/**
 * Ends a KRotateView flip. When the rotation of the current view finishes, the view that is no
 * longer shown is removed: child 1 (the next view) when the flip sprang back
 * (deleteChildOnFinish == 1), otherwise child 0 (the old current view). Touch is then enabled
 * again and the drag state is cleared.
 */
final class RotateAnimatorListener implements Animator.AnimatorListener {
	final KRotateView view;

	RotateAnimatorListener(KRotateView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		int obsolete = view.deleteChildOnFinish == 1 ? 1 : 0;
		if (view.getChildCount() > obsolete && view.getChildCount() >= 2) {
			view.removeViewAt(obsolete);
		}
		view.deleteChildOnFinish = 0;
		view.direction = -1;
		view.nextView = null;
		view.touchEnabled = true;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// A cancelled animation still reports onAnimationEnd, which does the clean-up.
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
