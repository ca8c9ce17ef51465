package com.raltavio.keyguard.cover.rectangular.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.raltavio.common.utils.preferences.HomeSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** Cover type 4 offers the clocks 3, 1, 2 in that order: the page shown is the type saved. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.mi")
public class ClockThemeCover4Test {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void theSavedClockIsThePreviewedOne() {
        device.boot().launch().open("SettingsMainActivity");
        CoverSettingsTest.toCoverSettings(device);
        device.click("linear_setting_main_theme");
        // The saved type 3 is the first of the three pages.
        assertEquals(3, HomeSettings.getHomeClockType());
        assertNotNull(device.find("cover_clock_hongmi_time_hour"));
        device.swipe("viewpager_clock_theme", "left");
        assertNotNull(device.find("seekCircle"));
        device.click("btn_setting_clock_sure");
        assertEquals(1, HomeSettings.getHomeClockType());
    }
}
