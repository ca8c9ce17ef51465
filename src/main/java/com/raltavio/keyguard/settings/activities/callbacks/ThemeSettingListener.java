package com.raltavio.keyguard.settings.activities.callbacks;

/**
 * Told when the user picks an option in one of SleepTimeSettings' list dialogs. The value is the
 * position picked (an Integer), which is also what SleepTimeSettings has stored.
 */
public interface ThemeSettingListener {

    void onThemeSettingChange(Object value);
}
