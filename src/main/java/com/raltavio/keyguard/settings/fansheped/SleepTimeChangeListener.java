/*
 * Receives the sleep-time chooser's result callback and ignores it. It only keeps a reference to
 * the click listener that created it.
 */
package com.raltavio.keyguard.settings.fansheped;

import com.raltavio.keyguard.settings.activities.callbacks.ThemeSettingListener;

final class SleepTimeChangeListener implements ThemeSettingListener {
    final SleepTimeClickListener parent;
    SleepTimeChangeListener(SleepTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onThemeSettingChange(Object obj) {
        // do nothing.
    }
}
