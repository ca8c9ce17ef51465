/*
 * Change callback handed to the sleep-time picker. onThemeSettingChange ignores its argument, and
 * the owner field is only stored.
 */
package com.raltavio.keyguard.settings.simplefull;

import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class SleepTimeThemeListener implements ThemeSettingListener {
    final SleepTimeClickListener owner;

    SleepTimeThemeListener(SleepTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onThemeSettingChange(Object obj) {
    }
}
