/*
 * Restarts the service through the main settings fragment's KviewServiceController whenever the
 * change-style setting reports a new value, reaching the fragment through the click listener that
 * created it.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

/**
 * 改变样式后，重启服务
 */

class ChangeStyleCallback implements ThemeSettingListener {
    final ChangeStyleClickListener listener;
    ChangeStyleCallback(ChangeStyleClickListener listener) {
        this.listener = listener;
    }

    public void onThemeSettingChange(Object value) {
        ChangeStyleCallback.this.listener.fragment.serviceManager.restartService();
    }
}
