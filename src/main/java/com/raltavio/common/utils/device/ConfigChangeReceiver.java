/*
 * Receives the magnet configuration broadcast, stores its "val" flag (false when the extra is
 * missing) in the "SensorConfig" preferences, and restarts the controller.
 */
package com.raltavio.common.utils.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltavio.common.utils.Logger;

final class ConfigChangeReceiver extends BroadcastReceiver {
    final WatchCoverController controller;

    ConfigChangeReceiver(WatchCoverController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.i("接到更改广播，重新启动监听器");
        boolean newState = intent.getBooleanExtra("val", false);
        // commit writes synchronously, so the value is stored before controller.start() tears down
        // and re-registers the sensors.
        context.getSharedPreferences("SensorConfig", Context.MODE_MULTI_PROCESS)
                .edit()
                .putBoolean("MagnetAvaility", newState)
                .commit();
        controller.start();
    }
}
