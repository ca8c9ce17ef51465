/*
 * Flips the stored show-memory-clean setting on each click and sets the clicked check view to the
 * new value.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

import com.raltavio.common.utils.preferences.DisplaySettings;

final class MemoryCleanShowToggleListener implements View.OnClickListener {
	final MemoryCleanActivity activity;

	MemoryCleanShowToggleListener(MemoryCleanActivity memoryCleanActivity) {
		activity = memoryCleanActivity;
	}

	@Override
	public final void onClick(View v) {
		// 获取显示内存设置
		boolean isShowCleanMemory = DisplaySettings.isShowCleanMemory(false);
		DisplaySettings.setShowCleanMemory(!isShowCleanMemory);
		this.activity.settingView.setCheckViewChecked(v, !isShowCleanMemory);
	}
}
