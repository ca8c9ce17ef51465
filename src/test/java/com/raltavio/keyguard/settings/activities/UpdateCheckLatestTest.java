package com.raltavio.keyguard.settings.activities;

import cc.pelbedor.plugs.Served;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The stand-in's versions.txt has version 1 for this package, the same as the build. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview")
public class UpdateCheckLatestTest {
    private Device device;

    @Before
    public void setUp() throws Exception {
        Served.start();
        device = new Device().boot();
    }

    @After
    public void tearDown() {
        device.shutdown();
    }

    @Test
    public void sameVersionShowsLatest() throws Exception {
        device.open("SettingsMainActivity").click("rbo_about").click("Check for updates").waitSeconds(1.5);
        Served.until(() -> device.settle().screen().contains("\"You have the latest version.\""));
    }
}
