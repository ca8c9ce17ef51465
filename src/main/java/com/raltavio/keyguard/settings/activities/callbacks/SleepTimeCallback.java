/*
 * onThemeSettingChange has an empty body, so a change made through SleepTimeSettings.setSleepTime
 * starts no further work here.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

class SleepTimeCallback implements ThemeSettingListener {
    final SleepTimeClickListener listener;
    SleepTimeCallback(SleepTimeClickListener listener) {
        this.listener = listener;
    }

    public void onThemeSettingChange(Object value) {
    }
}
