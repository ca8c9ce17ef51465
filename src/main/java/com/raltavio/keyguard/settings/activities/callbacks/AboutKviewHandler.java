package com.raltavio.keyguard.settings.activities.callbacks;

import android.os.Handler;

/**
 * Handler of the about tab, created on the thread that builds the fragment. The fragment drops its
 * pending messages and callbacks in onDestroy.
 */
final class AboutKviewHandler extends Handler {
	final AboutKviewFragment fragment;

	AboutKviewHandler(AboutKviewFragment aboutKviewFragment) {
		fragment = aboutKviewFragment;
	}
}
