/*
 * Forwards each screen broadcast received for ScreenStateMonitor to the monitor's listener as a
 * lit or unlit flag.
 */
package com.raltavio.common.utils.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltavio.common.utils.Logger;

final class ScreenStateReceiver extends BroadcastReceiver {
    final ScreenStateMonitor monitor;

    ScreenStateReceiver(ScreenStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.i("onReceive() -- 接收到了屏幕变化的消息，"
                + " action:" + intent.getAction());
        if (monitor.listener != null) {
            // Only ACTION_SCREEN_ON maps to true; ACTION_SCREEN_OFF, the other filtered action,
            // maps to false.
            monitor.listener.onScreenLightChanged(intent.getAction().equals(Intent.ACTION_SCREEN_ON));
        }
    }
}
