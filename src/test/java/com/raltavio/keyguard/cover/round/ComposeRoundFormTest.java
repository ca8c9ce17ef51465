package com.raltavio.keyguard.cover.round;

import static org.junit.Assert.assertNotNull;

import com.raltavio.common.utils.preferences.StyleSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The compose cover (type 8) in window form 0 is the round cover. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.compose")
public class ComposeRoundFormTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void roundFormShowsTheRoundClockAndItsMenu() {
        device.boot().launch();
        StyleSettings.setcoverWindowForm(0);
        device.open("ComposeActivity");
        device.coverClose();
        assertNotNull(device.find("round_clock"));
        device.click("vg_round_cover");
        assertNotNull(device.find("round_function_setting"));
    }
}
