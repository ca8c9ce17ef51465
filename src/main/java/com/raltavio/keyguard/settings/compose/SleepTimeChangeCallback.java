/*
 * Receives the change notice from SleepTimeSettings.setSleepTime and takes no action, leaving the
 * sleep time row's text unchanged.
 */
package com.raltavio.keyguard.settings.compose;

import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class SleepTimeChangeCallback implements ThemeSettingListener {

    final SleepTimeClickListener parent;
    SleepTimeChangeCallback(SleepTimeClickListener parent){
        this.parent = parent;
    }

    @Override
    public final void onThemeSettingChange(Object param) {
    }
}
