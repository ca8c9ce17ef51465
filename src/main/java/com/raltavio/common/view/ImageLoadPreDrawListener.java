package com.raltavio.common.view;

import android.view.ViewTreeObserver;

/**
 * One-shot listener: on the first pre-draw after it is attached, it removes itself, sets up the
 * image loader for the view's laid-out size and fallback image, and loads the view's uri into it.
 * Returning true lets that frame draw.
 */
final class ImageLoadPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final ControlMemoryImageView view;

	ImageLoadPreDrawListener(ControlMemoryImageView view) {
		this.view = view;
	}

	@Override
	public boolean onPreDraw() {
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		// Without a uri there is nothing to load; the view keeps what it shows.
		if (view.uri != null) {
			ControlMemoryImageView.initImageLoader(view, view.getWidth(), view.getHeight(),
					view.defaultResourceId).displayImage(view.uri, view);
		}
		return true;
	}
}
