package com.raltavio.keyguard.settings.yuanhan;

import static com.raltavio.keyguard.settings.SettingRows.mark;
import static com.raltavio.keyguard.settings.SettingRows.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.common.utils.preferences.SystemSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The yuanhan cover's settings home (type 12): each row does what its label says. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.yuanhan")
public class YuanhanSettingActivityTest {
    private final Device device = new Device();

    @Before
    public void opened() {
        device.boot().launch();
        device.open("YuanhanSettingActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void switchRowsTurnTheServiceAndTheNotificationIconOffAndOn() {
        // This cover has no overlay and no sleep-time rows.
        assertNull(device.findOrNull("Sleep time"));
        device.click("Enable KView").waitSeconds(1);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_off", mark(device, "Enable KView"));
        device.click("Enable KView").waitSeconds(1);
        assertTrue(device.runningServices().contains("KeyGuardService"));
        assertEquals("setting_checkbox_state_on", mark(device, "Enable KView"));
        device.click("Show notification icon");
        assertFalse(DisplaySettings.isShowNotificationIcon(true));
        assertEquals("setting_checkbox_state_off", mark(device, "Show notification icon"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        device.click("Feedback");
        assertEquals("FeedBackActivity", top(device));
        device.back();
        device.click("About KView");
        assertEquals("AboutKviewActivity", top(device));
    }

    @Test
    public void aFailedCoverTestStopsTheServiceAndUnchecksItsSwitch() {
        device.click("Cover position helper");
        device.waitSeconds(9);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_off", mark(device, "Enable KView"));
    }
}
