package com.raltavio.keyguard.settings.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** A round build for the OEM nillkin, in a package holding "aloes": the rows and clocks it shows or hides. */
@RunWith(PackageRunner.class)
@AppPackage("cc.aloes.kview.round.oem.nillkin")
public class RoundMainOemNillkinTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void floatWindowRowOpensTheAppDetailsAndTheWeatherRowIsLeftOut() {
        device.boot().launch();
        device.open("RoundMainActivity");
        assertNotNull(device.find("Frequent contacts"));
        assertNull(device.findOrNull("Weather"));
        device.takeEvents();
        device.click("Allow floating window");
        assertTrue(device.takeEvents().toString().contains("APPLICATION_DETAILS_SETTINGS"));
    }

    @Test
    public void clockStylePageOffersTheLunarClocks() {
        device.boot().launch();
        device.open("RoundMainActivity");
        device.coverClose();
        device.click("vg_round_cover").click("round_function_setting").click("linear_round_setting_style");
        ViewPager pager = (ViewPager) device.find("viewpager_round_clock_style");
        assertEquals(3, pager.getAdapter().getCount());
    }
}
