package com.raltavio.keyguard.settings.dot;

import static com.raltavio.keyguard.settings.SettingRows.mark;
import static com.raltavio.keyguard.settings.SettingRows.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The dot-matrix cover's settings home: each row does what its label says. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.dot")
public class DotMainActivityTest {
    private final Device device = new Device();

    @Before
    public void opened() {
        device.boot().launch();
        device.open("DotMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void switchAndChoiceRowsChangeTheirSetting() {
        assertEquals("setting_checkbox_state_on", mark(device, "Enable KView"));
        device.click("Enable KView").waitSeconds(1);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_off", mark(device, "Enable KView"));
        device.click("Enable KView").waitSeconds(1);
        assertTrue(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_on", mark(device, "Enable KView"));

        device.click("Show notification icon");
        assertFalse(DisplaySettings.isShowNotificationIcon(true));
        assertEquals("setting_checkbox_state_off", mark(device, "Show notification icon"));

        device.click("Sleep time").click("1 minute");
        assertEquals(60000L, SleepTimeSettings.getSleepTime(device.app()));

        SystemSettings.setOpenKPointHelp(false);
        device.click("Cover position helper");
        assertTrue(device.screen().contains("Close the cover over the screen"));
        device.coverClose().coverOpen();
        device.click("kdialog_button_ok");
        assertEquals("setting_checkbox_state_on", mark(device, "Cover position helper"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        device.click("Feedback");
        assertEquals("FeedBackActivity", top(device));
        device.back();
        device.takeEvents();
        device.click("Allow drawing over other apps");
        assertTrue(device.takeEvents().toString().contains("overlay settings page"));
        device.swipe("fanshpaed_setting_main_container", "up");
        device.click("About KView");
        assertEquals("AboutKviewActivity", top(device));
        device.back();
        device.click("Uninstall KView");
        device.takeEvents();
        device.click("kdialog_button1").waitSeconds(1);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertTrue(device.takeEvents().toString().contains("android.intent.action.DELETE"));
    }
}
