/*
 * Handles the end of a memory cleanup by clearing the show-clean-memory display flag and, when
 * enabled, reporting the freed amount.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.common.utils.call.CleanMemoryListener;
import com.raltavio.common.utils.preferences.DisplaySettings;

final class CleanMemoryCallback implements CleanMemoryListener {

	final HomeCoverView home;
	final boolean clearMemory;
	
	CleanMemoryCallback(HomeCoverView home, boolean clearMemory) {
		this.home = home;
		this.clearMemory = clearMemory;
	}

	@Override
	public final void onCleanMemoryFinish(long freeMem) {
		DisplaySettings.isShowCleanMemory(false);
		if (clearMemory) {
			// Posting through the home view's Handler runs the toast on that Handler's thread.
			home.handler.post(new CleanMemoryToast(this, freeMem));
		}
	}
}
