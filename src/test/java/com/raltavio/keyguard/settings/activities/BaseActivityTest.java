package com.raltavio.keyguard.settings.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

/** What every settings screen built on BaseActivity does (here OtherSettingActivity). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private final Device device = new Device().boot();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private boolean open() {
        return device.topActivity() instanceof OtherSettingActivity;
    }

    @Test
    public void headerBackEdgeSwipeAndHomeKeyCloseTheScreen() {
        device.open("OtherSettingActivity");
        assertTrue(device.screen().contains("TextView \"Other settings\""));
        device.click("header_back");
        assertFalse(open());
        device.open("OtherSettingActivity");

        String said = device.command("edge 0.2");
        assertTrue(open());
        assertTrue(said, said.contains("vibrated"));
        said = device.command("edge 0.7");
        assertFalse(open());
        assertTrue(said, said.contains("vibrated"));

        device.open("OtherSettingActivity").home();
        assertTrue(device.activities().isEmpty());
    }
}
