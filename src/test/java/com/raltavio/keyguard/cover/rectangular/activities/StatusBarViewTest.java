package com.raltavio.keyguard.cover.rectangular.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

/** The rectangular cover's status bar, fed by the monitors' broadcasts as the phone's state changes. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarViewTest {
    private final Device device = new Device();

    @Before
    public void coverClosed() {
        device.boot().launch().open("SettingsMainActivity");
        device.coverClose();
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String picture(String id) {
        return device.describe(device.find(id));
    }

    @Test
    public void eachSimPaintsItsOwnSignalRow() {
        assertNull(device.findOrNull("state_bar_layout_singal_1"));
        device.command("signal 1 3");
        device.command("signal 2 1");
        assertTrue(picture("state_bar_sim_1_signal").contains("<state_bar_signal_3>"));
        assertTrue(picture("state_bar_sim_2_signal").contains("<state_bar_signal_1>"));

        device.command("signal 1 0");
        assertTrue(picture("state_bar_sim_1_signal").contains("<state_bar_signal_0>"));
        assertTrue(picture("state_bar_sim_2_signal").contains("<state_bar_signal_1>"));
    }

    @Test
    public void wifiLevelOrMobileNetworkType() {
        device.command("signal 2 2");
        device.command("wifi 2");
        assertTrue(picture("state_bar_signal_wifi").contains("<state_bar_network_2>"));
        assertNull(device.findOrNull("state_bar_sim_2_network_type"));

        device.command("wifi 0");
        assertNull(device.findOrNull("state_bar_signal_wifi"));
        assertEquals("4G", ((TextView) device.find("state_bar_sim_2_network_type")).getText().toString());
    }

    @Test
    public void batteryLevelAndCharger() {
        device.command("battery 57 usb");
        assertEquals("57%", ((TextView) device.find("state_bar_battery_text")).getText().toString());
        assertTrue(picture("state_bar_battery_plug").contains("<state_bar_battery_usb>"));
        assertTrue(picture("state_bar_battery_mask").contains("<battery_level>"));

        device.command("battery 12 unplugged");
        assertEquals("12%", ((TextView) device.find("state_bar_battery_text")).getText().toString());
        assertNull(device.findOrNull("state_bar_battery_plug"));
        assertTrue(picture("state_bar_battery_mask").contains("<battery_level_warm>"));
    }

    @Test
    public void missedCallAndUnreadSmsIcons() {
        assertNull(device.findOrNull("state_bar_miss_call"));
        assertNull(device.findOrNull("state_bar_not_read_message"));
        device.command("calllog 5559876 missed");
        device.command("sms 5551234 See you at eight");
        device.waitSeconds(1);
        assertNotNull(device.find("state_bar_miss_call"));
        assertNotNull(device.find("state_bar_not_read_message"));
        // The unread counts also reach the home page's unlock button.
        assertEquals("1", ((TextView) device.find("not_read_message")).getText().toString());
        assertEquals("1", ((TextView) device.find("not_answer_phone")).getText().toString());
        assertFalse(device.screen().contains("UnreadNotificationView"));
    }
}
