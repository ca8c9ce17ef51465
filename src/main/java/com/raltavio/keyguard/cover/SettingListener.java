/*
 * Callback naming the key of a setting that changed.
 */
package com.raltavio.keyguard.cover;

public interface SettingListener {
    void onSettingChanged(String key);
}
