/*
 * Receives the sleep time picker's change callback and takes no action on it, so nothing on screen
 * changes after a choice.
 */
package com.raltavio.keyguard.settings.round;

import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class SleepTimeSettingListener implements ThemeSettingListener {
    final SleepTimeClickListener clickListener;

    SleepTimeSettingListener(SleepTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onThemeSettingChange(Object change) {
    }
}
