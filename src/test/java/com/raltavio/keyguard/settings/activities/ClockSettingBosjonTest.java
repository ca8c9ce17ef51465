package com.raltavio.keyguard.settings.activities;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.raltavio.common.utils.preferences.HomeSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The clock style pager for the bosjon OEM (type 1): its own list of clocks, and each page saves the clock it previews. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.oem.bosjon")
public class ClockSettingBosjonTest {
    private final Device device = new Device().boot();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void eachPageSavesTheClockItPreviews() {
        device.open("ClockSettingActivity");
        int pages = ((ViewPager) device.find("viewpager_clock_style")).getAdapter().getCount();
        assertEquals(2, pages);
        for (int page = 0; page < pages; page++) {
            device.open("ClockSettingActivity");
            for (int i = 0; i < page; i++) {
                device.swipe("viewpager_clock_style", "left");
            }
            int shown = ClockSettingActivityTest.shownType(device);
            device.click("btn_clock_style_store");
            assertEquals(shown, HomeSettings.getHomeClockType());
        }
    }
}
