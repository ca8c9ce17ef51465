package com.raltavio.common.utils.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.Monitor;

/**
 * The cover handlers show the cover window only while the screen is interactive. This monitor
 * takes it away when the screen goes off, by broadcasting com.raltavio.Action.watch.cover.dismiss;
 * when the screen comes on again with the cover closed, WatchCoverController shows it. KeyGuardService
 * creates it by reflection.
 */
public final class ScreenReceiverMonitor extends BroadcastReceiver implements Monitor {

    private final Context context;
    private boolean started = false;

    public ScreenReceiverMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void start() {
        if (!started) {
            context.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_OFF));
            started = true;
        }
    }

    @Override
    public void stop() {
        if (started) {
            context.unregisterReceiver(this);
            started = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("onReceive() -- screen off, dismiss the cover window");
        this.context.sendBroadcast(new Intent("com.raltavio.Action.watch.cover.dismiss"));
    }
}
