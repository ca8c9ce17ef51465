package com.raltavio.keyguard.cover.round.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.AppSettings;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The round cover's analog clocks: the home clock and the clock style page. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.round")
public class RoundClockTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void coverClosed() {
        device.boot().launch();
        device.open("RoundMainActivity");
        device.coverClose();
    }

    /** The phone moves to another time zone (a real one: the clock's Time knows the zone database only). */
    private void moveTo(String zone) {
        device.broadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", zone));
        device.waitSeconds(0.1);
    }

    /** Whether the clock shows the time of that zone now, to the minute, as the system's Time reads it. */
    private static boolean showsTimeOf(AnalogClock1 clock, String zone) {
        Time now = new Time(zone);
        now.setToNow();
        int want = now.hour * 60 + now.minute;
        int shown = clock.time.hour * 60 + clock.time.minute;
        return zone.equals(clock.time.timezone) && (want - shown + 1440) % 1440 <= 1;
    }

    @Test
    public void homeClockShowsThePhonesTimeAndTicksTheSecondHand() {
        coverClosed();
        AnalogClock1 clock = (AnalogClock1) device.find("round_clock");
        moveTo("Asia/Kathmandu");
        assertTrue(showsTimeOf(clock, "Asia/Kathmandu"));
        device.waitSeconds(1.1);
        assertTrue(clock.secondHandBoundsSet);
        assertEquals(0f, clock.secondRotation % 6f, 0f);
    }

    @Test
    public void pickedStyleIsSavedAndTheHomePageShowsIt() {
        coverClosed();
        device.click("vg_round_cover").click("round_function_setting").click("linear_round_setting_style");
        ViewGroup pager = (ViewGroup) device.find("viewpager_round_clock_style");
        assertEquals(2, pager.getChildCount());
        pager.getChildAt(1).performClick();
        device.waitSeconds(1);
        assertEquals(5, AppSettings.load(device.app()).get_clock_type(-1));
        assertNotNull(device.find("round_clock"));
        assertEquals(null, device.findOrNull("viewpager_round_clock_style"));
    }

    @Test
    public void styleClocksShownOnALaterVisitAreRunning() {
        coverClosed();
        device.click("vg_round_cover").click("round_function_setting").click("linear_round_setting_style");
        device.click("imgview_round_clock_back").click("linear_round_setting_style");
        moveTo("America/St_Johns");
        ViewGroup pager = (ViewGroup) device.find("viewpager_round_clock_style");
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            assertTrue(showsTimeOf((AnalogClock1) page.findViewById(R.id.round_clock), "America/St_Johns"));
        }
    }
}
