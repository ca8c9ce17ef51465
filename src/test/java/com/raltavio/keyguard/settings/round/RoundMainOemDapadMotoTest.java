package com.raltavio.keyguard.settings.round;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** A round build for the OEM dapad_moto: no contacts and weather rows, and lists return to the clock. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.round.oem.dapad_moto")
public class RoundMainOemDapadMotoTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void contactsAndWeatherRowsAreLeftOutAndListsGoBackToTheClock() {
        device.boot().launch();
        device.open("RoundMainActivity");
        assertNull(device.findOrNull("Frequent contacts"));
        assertNull(device.findOrNull("Weather"));
        assertNotNull(device.find("Feedback"));

        device.coverClose();
        device.click("vg_round_cover").click("round_function_phone_records").click("round_return");
        assertNotNull(device.find("round_clock"));
    }
}
