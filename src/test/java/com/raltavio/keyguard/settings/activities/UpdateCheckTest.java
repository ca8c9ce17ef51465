package com.raltavio.keyguard.settings.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cc.pelbedor.plugs.Served;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

/** The stand-in's versions.txt has version 2 for this package; the build is version 1. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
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
    public void newerVersionShowsTheBadgeAndTheUpdateDialog() throws Exception {
        device.open("SettingsMainActivity");
        final SettingsMainActivity home = (SettingsMainActivity) device.topActivity();
        Served.until(() -> home.aboutBadge.getVisibility() == View.VISIBLE);

        device.click("rbo_about").click("Check for updates").waitSeconds(1.5);
        Served.until(() -> device.settle().screen().contains("\"New version found: 2\""));
        assertEquals(View.INVISIBLE, home.aboutBadge.getVisibility());
    }
}
