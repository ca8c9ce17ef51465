/*
 * Runnable that BackgroundView's constructor posts to its handler; running it calls
 * loadBackgrounds to fill the asset names and the grid adapter.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

final class BackgroundLoader implements Runnable {
	final BackgroundView backgroundView;

	BackgroundLoader(BackgroundView backgroundView) {
		this.backgroundView = backgroundView;
	}

	@Override
	public final void run() {
		BackgroundView.loadBackgrounds(this.backgroundView);
	}
}
