/*
 * Forwards the view's window attach and detach events to its clock, so attaching starts the
 * clock's ticking and detaching stops it.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.view.View;

final class AttachStateListener implements
		android.view.View.OnAttachStateChangeListener {
	final BaseClock clock;

	AttachStateListener(BaseClock baseclock) {
		clock = baseclock;
	}

	@Override
	public final void onViewAttachedToWindow(View view) {
		clock.onAttatchToWindow();
	}

	@Override
	public final void onViewDetachedFromWindow(View view) {
		clock.onDettetchFromWindow();
	}
}
