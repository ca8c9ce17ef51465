/*
 * The ThemeSettingListener that SleepTimeClickListener passes to SleepTimeSettings.setSleepTime;
 * onThemeSettingChange takes no action on the chosen value.
 */
package com.raltavio.keyguard.settings.rect;

import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class SleepTimeSelectedListener implements ThemeSettingListener {
    final SleepTimeClickListener owner;

    SleepTimeSelectedListener(SleepTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onThemeSettingChange(Object var) {
    }
}
