/*
 * Flips the stored one-tap memory-clear setting on each click and updates the clicked check view
 * to match.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

import com.raltavio.common.utils.preferences.DisplaySettings;

final class MemoryCleanClearToggleListener implements View.OnClickListener {
	final MemoryCleanActivity activity;

	MemoryCleanClearToggleListener(MemoryCleanActivity memoryCleanActivity) {
		activity = memoryCleanActivity;
	}

	@Override
	public final void onClick(View v) {
		// 获取一键清理开关设置
		boolean isClearMemory = DisplaySettings.isClearMemory(false);
		DisplaySettings.setClearMemory(!isClearMemory);
		this.activity.settingView.setCheckViewChecked(v, !isClearMemory);
	}
}
