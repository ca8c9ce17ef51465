package com.raltavio.keyguard.settings.activities.callbacks;

/**
 * Runs on the fragment's worker thread: lists the bundled background images, then sends message 1
 * so handleMessage shows them on the main thread.
 */
final class BackImagesLoader implements Runnable {
	final BackgroundPickerFragment fragment;

	BackImagesLoader(BackgroundPickerFragment backgroundPickerFragment) {
		fragment = backgroundPickerFragment;
	}

	@Override
	public final void run() {
		BackgroundPickerFragment.loadBackImages(fragment);
		fragment.handler.sendEmptyMessage(1);
	}
}
