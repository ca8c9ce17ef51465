package com.raltavio.keyguard.settings.fansheped;

import static com.raltavio.keyguard.settings.SettingRows.mark;
import static com.raltavio.keyguard.settings.SettingRows.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cc.pelbedor.plugs.Served;

import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBuild;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The fan-shaped cover's settings home: each row does what its label says. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.fanshaped")
public class FanshapedMainActivityTest {
    private final Device device = new Device();

    @Before
    public void opened() {
        device.boot().launch();
        device.open("FanshapedMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void switchRowsTurnTheServiceAndTheNotificationIconOffAndOn() {
        assertTrue(device.runningServices().contains("KeyGuardService"));
        assertEquals("setting_checkbox_state_on", mark(device, "Enable KView"));
        device.click("Enable KView").waitSeconds(1);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_off", mark(device, "Enable KView"));
        device.click("Enable KView").waitSeconds(1);
        assertTrue(device.runningServices().contains("KeyGuardService"));
        assertTrue(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_on", mark(device, "Enable KView"));

        device.click("Show notification icon");
        assertFalse(DisplaySettings.isShowNotificationIcon(true));
        assertEquals("setting_checkbox_state_off", mark(device, "Show notification icon"));
    }

    @Test
    public void choiceRowsStoreThePick() {
        device.click("Sleep time").click("1 minute");
        assertEquals(60000L, SleepTimeSettings.getSleepTime(device.app()));
        device.click("Weather").click("Fahrenheit (\u2109)");
        assertEquals(1, StyleSettings.getUpdateWeatherUnit());
        assertNotNull("the row shows the pick", device.findOrNull("Fahrenheit (\u2109)"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        String[][] rows = {{"Frequent contacts", "SettingShortCallPhoneActivity"}, {"Feedback", "FeedBackActivity"}};
        for (String[] row : rows) {
            device.click(row[0]);
            assertEquals(row[1], top(device));
            device.back();
            assertEquals("FanshapedMainActivity", top(device));
        }
        device.takeEvents();
        device.click("Allow drawing over other apps");
        assertTrue(device.takeEvents().toString().contains("overlay settings page"));
        device.swipe("fanshpaed_setting_main_container", "up");
        device.click("About KView");
        assertEquals("AboutKviewActivity", top(device));
    }

    @Test
    public void pointHelpRowTestsTheCoverAndUpdateRowChecksTheServer() throws Exception {
        SystemSettings.setOpenKPointHelp(false);
        device.click("Cover position helper");
        assertTrue(device.screen().contains("Close the cover over the screen"));
        device.coverClose();
        device.coverOpen();
        assertEquals("setting_checkbox_state_on", mark(device, "Cover position helper"));

        Served.start();
        device.click("Check for updates");
        Served.until(() -> device.findOrNull("setting_about_version_know") != null);
        assertEquals("No new version", ((TextView) device.find("kdialog_current_version")).getText().toString());
    }

    @Test
    public void aFailedCoverTestStopsTheServiceAndUnchecksItsSwitch() {
        device.click("Cover position helper");
        device.waitSeconds(9);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_off", mark(device, "Enable KView"));
        assertEquals("setting_checkbox_state_off", mark(device, "Cover position helper"));
    }

    @Test
    public void uninstallRowAsksThenStopsTheServiceAndOpensTheUninstaller() {
        device.swipe("fanshpaed_setting_main_container", "up");
        device.click("Uninstall KView");
        device.takeEvents();
        device.click("kdialog_button1").waitSeconds(1);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertTrue(device.takeEvents().toString().contains("android.intent.action.DELETE"));
    }

    @Test
    public void guideRowShowsOnlyOnItsBrandsAndOpensTheGuidePage() {
        assertNull(device.findOrNull("Setup guide"));
        device.back();
        ShadowBuild.setManufacturer("Xiaomi");
        device.open("FanshapedMainActivity");
        device.swipe("fanshpaed_setting_main_container", "up");
        device.click("Setup guide");
        assertEquals("WebViewActivity", top(device));
        assertEquals("http://app.vendor.example/v1/help/setting_guide/xiaomi",
                device.topActivity().getIntent().getStringExtra("url"));
    }
}
