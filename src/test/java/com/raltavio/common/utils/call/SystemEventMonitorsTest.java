package com.raltavio.common.utils.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BatteryMonitor and ScreenReceiverMonitor: platform broadcasts in, the cover's broadcasts out. */
@RunWith(RobolectricTestRunner.class)
public class SystemEventMonitorsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** "plug/level" of each action broadcast sent so far, read as WatchCoverHandler reads them. */
    private String send(Intent intent, String action) {
        if (intent != null) {
            app.sendBroadcast(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder result = new StringBuilder();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                Bundle extras = sent.getExtras() == null ? new Bundle() : sent.getExtras();
                result.append('[').append(extras.getInt("plug", -1)).append('/').append(extras.getInt("level", 0)).append(']');
            }
        }
        shadowOf(app).clearBroadcastIntents();
        return result.toString();
    }

    private static Intent battery(int level, int scale, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    @Test
    public void batteryLevelInPercentAndPlug() {
        app.sendStickyBroadcast(battery(30, 200, BatteryManager.BATTERY_PLUGGED_USB));
        BatteryMonitor monitor = new BatteryMonitor(app);
        monitor.start();
        assertEquals("[2/15]", send(null, "com.raltavio.battery.changed"));
        assertEquals("[-1/7]", send(battery(7, 100, 0), "com.raltavio.battery.changed"));
        assertEquals("[-1/0]", send(new Intent(Intent.ACTION_BATTERY_LOW), "com.raltavio.battery.low"));
        monitor.stop();
        assertEquals("", send(battery(6, 100, 0), "com.raltavio.battery.changed"));
    }

    @Test
    public void screenOffDismissesTheCover() {
        new ScreenReceiverMonitor(app).start();
        assertEquals("[-1/0]", send(new Intent(Intent.ACTION_SCREEN_OFF), "com.raltavio.Action.watch.cover.dismiss"));
        assertEquals("", send(new Intent(Intent.ACTION_SCREEN_ON), "com.raltavio.Action.watch.cover.dismiss"));
    }
}
