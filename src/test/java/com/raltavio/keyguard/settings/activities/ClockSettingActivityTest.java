package com.raltavio.keyguard.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.raltavio.common.utils.preferences.HomeSettings;
import com.raltavio.keyguard.settings.activities.callbacks.ClockStyleFragments;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

/** The clock style pager saves the style it shows, and the cover's clock follows. */
@RunWith(RobolectricTestRunner.class)
public class ClockSettingActivityTest {
    private final Device device = new Device().boot();

    @After
    public void powerOff() {
        device.shutdown();
    }

    /** The clock type of the pager's page in front. */
    static int shownType(Device device) {
        int item = ((android.support.v4.view.ViewPager) device.find("viewpager_clock_style")).getCurrentItem();
        ClockStyleFragments page = (ClockStyleFragments) ((android.support.v4.app.FragmentStatePagerAdapter)
                ((android.support.v4.view.ViewPager) device.find("viewpager_clock_style")).getAdapter())
                .instantiateItem((ViewGroup) device.find("viewpager_clock_style"), item);
        return page.getClockType();
    }

    /** Which clock the closed cover shows: the number clock (type 2) has home_clock_hour, type 1 a seekCircle. */
    private String coverClock() {
        device.coverClose();
        String shown = (device.findOrNull("home_clock_hour") != null ? "number " : "")
                + (device.findOrNull("seekCircle") != null ? "sports" : "");
        device.coverOpen();
        return shown.trim();
    }

    @Test
    public void theStyleShownIsSavedAndTheCoverShowsIt() {
        device.open("SettingsMainActivity");
        assertEquals("number", coverClock());
        device.click("Clock style");
        assertEquals(1, shownType(device));
        device.swipe("viewpager_clock_style", "left");
        assertEquals(2, shownType(device));
        device.swipe("viewpager_clock_style", "right").click("btn_clock_style_store");
        assertEquals(1, HomeSettings.getHomeClockType());
        assertTrue(device.topActivity() instanceof SettingsMainActivity);

        device.click("Clock style").swipe("viewpager_clock_style", "left").click("btn_clock_style_cancel");
        assertEquals("cancel keeps the style", 1, HomeSettings.getHomeClockType());
        assertEquals("sports", coverClock());
    }
}
