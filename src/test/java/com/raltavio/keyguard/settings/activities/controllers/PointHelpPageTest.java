package com.raltavio.keyguard.settings.activities.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.services.KeyGuardService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/**
 * Outside the nillkin build, the K-point help row runs the sensor test first. The rect settings (type 9) never call
 * setServiceCheckBtn, so a failed test must not need the service switch.
 */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.rect")
public class PointHelpPageTest {
    private final Device device = new Device().boot();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String result() {
        return ((TextView) device.find("kdialog_point_test_result_textview")).getText().toString();
    }

    @Test
    public void passedTestTurnsHelpOnAndFailedTestTurnsItOffWithoutCrashing() {
        device.open("RectActivity");
        assertFalse(SystemSettings.isOpenKPointHelp(false));
        device.click("Cover position helper");
        assertTrue(device.screen().contains("window dialog"));
        device.coverClose();
        assertEquals(device.app().getString(R.string.setting_main_sensor_test_magnet_dist_ok), result());
        assertTrue(SystemSettings.isOpenKPointHelp(false));
        device.coverOpen().click("kdialog_button_ok");
        assertNotNull("restarted after the test", device.service(KeyGuardService.class));

        device.click("Cover position helper");
        assertFalse("turning it off needs no test", SystemSettings.isOpenKPointHelp(false));
        device.click("Cover position helper").waitSeconds(9);
        assertEquals(device.app().getString(R.string.setting_main_sensor_test_magnet_dist_no_ok), result());
        assertFalse(SystemSettings.isOpenKPointHelp(false));
        assertFalse("a failed test stops the service", SystemSettings.isAdminActive(device.app()));
        device.click("kdialog_button_ok");
        assertNull(device.findOrNull("kdialog_point_test_result_textview"));
    }
}
