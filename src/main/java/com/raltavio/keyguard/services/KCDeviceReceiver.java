package com.raltavio.keyguard.services;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltavio.common.utils.Logger;

/**
 * Device-admin state drives the keyguard service: enabling starts KeyGuardService, and disabling
 * sends it the stop command.
 */
public class KCDeviceReceiver extends DeviceAdminReceiver {

    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        Logger.i("设备管理器被禁用");

        KeyGuardService.stopService(context);

    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        Logger.i("设备管理器被启用");

        KeyGuardService.startService(context);
    }
}
