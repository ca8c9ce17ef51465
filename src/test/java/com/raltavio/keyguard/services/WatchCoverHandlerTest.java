package com.raltavio.keyguard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

/** Cover type 1 (this build's package): the rectangular cover window. */
@RunWith(RobolectricTestRunner.class)
public class WatchCoverHandlerTest {
    private final Device device = new Device();

    @Before
    public void serviceOn() {
        device.boot().launch();
        device.open("SettingsMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void coverClosedShowsTheRectangularWindowAndOpenedRemovesIt() {
        device.coverClose();
        assertEquals(1, device.windows().size());
        assertTrue(device.windows().get(0) instanceof RectangularCoverView);
        assertNotNull(device.find("home_menu"));
        assertNotNull(device.find("home_clock_hour"));

        device.coverOpen();
        assertTrue(device.windows().isEmpty());
        assertFalse(device.isLocked());
    }

    @Test
    public void openingOverTheLockScreenUnlocksIt() {
        device.coverClose();
        device.screenOff();
        assertTrue(device.windows().isEmpty());
        assertTrue(device.isLocked());

        device.coverOpen();
        assertFalse(device.isLocked());
        assertTrue(device.isScreenOn());
        assertTrue(device.takeEvents().contains("lock screen dismissed by unlock_activity"));
    }

    @Test
    public void monitorBroadcastsReachTheWindow() {
        device.coverClose();
        assertEquals("80%", ((TextView) device.find("state_bar_battery_text")).getText().toString());
        device.broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        assertEquals("42%", ((TextView) device.find("state_bar_battery_text")).getText().toString());
    }
}
