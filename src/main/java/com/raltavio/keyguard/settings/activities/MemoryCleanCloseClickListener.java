/*
 * Click handler that finishes the MemoryCleanActivity given at construction, whichever view was
 * clicked.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class MemoryCleanCloseClickListener implements View.OnClickListener {
	final MemoryCleanActivity activity;

	MemoryCleanCloseClickListener(MemoryCleanActivity memoryCleanActivity) {
		activity = memoryCleanActivity;
	}

	/**
	 * @param v 点击事件View
	 */
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
