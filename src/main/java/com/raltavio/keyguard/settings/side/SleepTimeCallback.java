/*
 * Callback passed to SleepTimeSettings.setSleepTime by SleepTimeClickListener; its change hook has
 * an empty body, so a chosen value updates nothing on this screen.
 */
package com.raltavio.keyguard.settings.side;

import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

/**
 * 适用范围：扇形主菜单 -> 默认时长 Callback
 */
final class SleepTimeCallback implements ThemeSettingListener {
    final SleepTimeClickListener owner;

    SleepTimeCallback(SleepTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onThemeSettingChange(Object obj) {
    }
}
