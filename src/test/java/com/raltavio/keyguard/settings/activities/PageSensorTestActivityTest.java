package com.raltavio.keyguard.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.SystemSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class PageSensorTestActivityTest {
    private final Device device = new Device();

    @Before
    public void startTest() {
        device.boot().open("PageSensorTestActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String result() {
        return ((TextView) device.find("kdialog_point_test_result_textview")).getText().toString();
    }

    @Test
    public void closingTheCoverPassesAndSetsTheFlagsThenRegistrationOpens() {
        device.coverClose();
        assertEquals(device.app().getString(R.string.setting_main_sensor_test_magnet_dist_ok), result());
        device.click("kdialog_button_ok");
        assertTrue(SystemSettings.isOpenCoverWindow(false));
        assertTrue(SystemSettings.isOpenKPointHelp(false));
        assertTrue(device.topActivity() instanceof RegisterActivity);
    }

    @Test
    public void proximityWithoutMagnetReportsOnlyDistance() {
        for (int i = 0; i < 2; i++) {
            device.sensor(Sensor.TYPE_PROXIMITY, Device.PROXIMITY_NEAR, 0, 0);
            device.sensor(Sensor.TYPE_PROXIMITY, Device.PROXIMITY_FAR, 0, 0);
        }
        assertEquals(device.app().getString(R.string.setting_main_sensor_test_only_dist_ok), result());
        assertFalse(SystemSettings.isOpenKPointHelp(true));
    }

    @Test
    public void nothingWithinEightSecondsFailsAndOnlyClosesThePage() {
        device.waitSeconds(9);
        assertEquals(device.app().getString(R.string.setting_main_sensor_test_magnet_dist_no_ok), result());
        device.click("kdialog_button_ok");
        assertFalse(SystemSettings.isOpenCoverWindow(false));
        assertTrue(device.activities().isEmpty());
    }
}
