package com.raltavio.common.utils.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.Monitor;

/**
 * Turns the system battery broadcasts into com.raltavio.battery.changed, with "level" in percent
 * and "plug" the charger type (BatteryManager.BATTERY_PLUGGED_AC 1, USB 2, WIRELESS 4) or -1 when
 * no charger is plugged in, and into com.raltavio.battery.low. KeyGuardService creates it by
 * reflection.
 */
public final class BatteryMonitor extends BroadcastReceiver implements Monitor {

    static final String ACTION_BATTERY_CHANGED = "com.raltavio.battery.changed";
    static final String ACTION_BATTERY_LOW = "com.raltavio.battery.low";

    private final Context context;
    private boolean started = false;

    public BatteryMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void start() {
        if (!started) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_BATTERY_LOW);
            // ACTION_BATTERY_CHANGED is sticky, so the current state arrives at once.
            context.registerReceiver(this, filter);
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
        if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction())) {
            this.context.sendBroadcast(new Intent(ACTION_BATTERY_LOW));
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        Intent changed = new Intent(ACTION_BATTERY_CHANGED);
        changed.putExtra("level", scale > 0 ? level * 100 / scale : level);
        // The cover pages read any plug value other than -1 as charging.
        changed.putExtra("plug", plugged == 0 ? -1 : plugged);
        Logger.d("onReceive() -- battery level:" + level + "/" + scale + ", plugged:" + plugged);
        this.context.sendBroadcast(changed);
    }
}
