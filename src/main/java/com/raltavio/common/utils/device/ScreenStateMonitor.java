/*
 * Tracks screen on/off for a ScreenLightListener by registering a ScreenStateReceiver for the
 * screen on and off broadcasts; start also reports the current state at once, since broadcasts
 * arrive only on later changes.
 */
package com.raltavio.common.utils.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import com.raltavio.common.utils.Monitor;

/**
 * 屏幕状态监视器
 */
public final class ScreenStateMonitor implements Monitor {
    private Context context;
    private BroadcastReceiver receiver;
    ScreenLightListener listener;
    private PowerManager powerManager;

    /**
     * 实例化屏幕状态监视器
     *
     * @param context  上下文
     * @param listener 屏幕状态改变时监听
     */
    public ScreenStateMonitor(Context context, ScreenLightListener listener) {
        this.context = context;
        this.listener = listener;
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    @Override
    public final void start() {
        // The receiver doubles as the started flag: a second start without stop does nothing, and
        // stop then start re-registers and reports again.
        if (receiver == null) {
            receiver = new ScreenStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(receiver, filter);
            if (listener != null) {
                // isInteractive exists from API 20, so older versions use isScreenOn.
                if (Build.VERSION.SDK_INT < 20) {
                    listener.onScreenLightChanged(powerManager.isScreenOn());
                } else {
                    listener.onScreenLightChanged(powerManager.isInteractive());
                }
            }
        }
    }

    @Override
    public final void stop() {
        // Stopping when not started does nothing.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
