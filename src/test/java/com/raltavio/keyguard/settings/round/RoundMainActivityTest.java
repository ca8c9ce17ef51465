package com.raltavio.keyguard.settings.round;

import static com.raltavio.keyguard.settings.SettingRows.mark;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.settings.activities.AboutKviewActivity;
import com.raltavio.keyguard.settings.activities.FeedBackActivity;
import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The round cover's settings home: each row does what its label says. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.round")
public class RoundMainActivityTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void settingsHome() {
        device.boot().launch();
        device.open("RoundMainActivity");
    }

    @Test
    public void rowsOpenTheirScreensAndDialogs() {
        settingsHome();
        device.click("Frequent contacts");
        assertTrue(device.topActivity() instanceof SettingShortCallPhoneActivity);
        device.back();
        device.click("Feedback");
        assertTrue(device.topActivity() instanceof FeedBackActivity);
        device.back();
        device.click("Sleep time");
        assertNotNull(device.find("setting_dialog_listview"));
        device.click("setting_dialog_button");
        device.swipe("fanshpaed_setting_main_container", "up");
        device.click("About KView");
        assertTrue(device.topActivity() instanceof AboutKviewActivity);
        device.back();
        assertTrue(device.topActivity() instanceof RoundMainActivity);
        assertNotNull(device.find("Uninstall KView"));
        assertNull(device.findOrNull("Follow us on WeChat"));
    }

    @Test
    public void weatherRowPicksHowOftenTheWeatherUpdatesAndShowsIt() {
        settingsHome();
        device.click("Weather");
        ListView options = (ListView) device.find("setting_dialog_listview");
        assertEquals(5, options.getCount());
        options.performItemClick(options.getChildAt(2), 2, 2);
        device.waitSeconds(0.5);
        assertEquals(2, StyleSettings.getUpdateWeatherTime(-1));
        assertNotNull(device.find("Update every 3 hours"));
    }

    @Test
    public void switchesTurnKviewAndTheNotificationIconOff() {
        settingsHome();
        device.click("Show notification icon");
        assertFalse(DisplaySettings.isShowNotificationIcon(true));
        assertEquals("setting_checkbox_state_off", mark(device, "Show notification icon"));
        device.click("Enable KView").waitSeconds(1);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_off", mark(device, "Enable KView"));
        device.click("Enable KView").waitSeconds(1);
        assertTrue(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_on", mark(device, "Enable KView"));
    }
}
