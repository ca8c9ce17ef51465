package com.raltavio.keyguard.settings.simplefull;

import static com.raltavio.keyguard.settings.SettingRows.mark;
import static com.raltavio.keyguard.settings.SettingRows.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cc.pelbedor.plugs.Served;

import com.raltavio.common.config.CoverHelper;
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

/** The simple full cover's settings home (types 3 and 11, here 11): each row does what its label says. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.full")
public class SimpleFullSettingActivityTest {
    private final Device device = new Device();

    @Before
    public void opened() {
        device.boot().launch();
        device.open("SimpleFullSettingActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void switchRowsTurnTheServiceAndTheNotificationIconOffAndOn() {
        assertEquals(11, CoverHelper.getCoverType());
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
    public void sleepTimeIsStoredAndTheCoverShowsItsPager() {
        device.click("Sleep time").click("2 minutes");
        assertEquals(120000L, SleepTimeSettings.getSleepTime(device.app()));
        device.home().coverClose();
        assertNotNull(device.find("kpager_full_viewflow"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        device.takeEvents();
        device.click("Allow drawing over other apps");
        assertTrue(device.takeEvents().toString().contains("overlay settings page"));
        device.click("Feedback");
        assertEquals("FeedBackActivity", top(device));
        device.back();
        device.swipe("fanshpaed_setting_main_container", "up");
        device.click("About KView");
        assertEquals("AboutKviewActivity", top(device));
    }

    @Test
    public void updateRowAsksTheServerAndUninstallRowStopsTheServiceAndOpensTheUninstaller() throws Exception {
        Served.start();
        device.click("Check for updates");
        Served.until(() -> device.findOrNull("setting_about_version_know") != null);
        assertEquals("No new version", ((TextView) device.find("kdialog_current_version")).getText().toString());
        device.click("setting_about_version_know");

        device.swipe("fanshpaed_setting_main_container", "up");
        device.click("Uninstall KView");
        device.takeEvents();
        device.click("kdialog_button1").waitSeconds(1);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertTrue(device.takeEvents().toString().contains("android.intent.action.DELETE"));
    }

    @Test
    public void aFailedCoverTestStopsTheServiceAndUnchecksItsSwitch() {
        device.click("Cover position helper");
        device.waitSeconds(9);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_off", mark(device, "Enable KView"));
        assertEquals("setting_checkbox_state_off", mark(device, "Cover position helper"));
    }
}
