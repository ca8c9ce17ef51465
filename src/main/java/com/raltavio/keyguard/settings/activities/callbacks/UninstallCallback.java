package com.raltavio.keyguard.settings.activities.callbacks;

/**
 * Result of SystemSettings.uninstallMe: code 0 means the device admin is off and the package
 * named can now be uninstalled.
 */
public interface UninstallCallback {

    void callBack(int code, String packageName);
}
