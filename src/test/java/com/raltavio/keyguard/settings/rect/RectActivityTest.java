package com.raltavio.keyguard.settings.rect;

import static com.raltavio.keyguard.settings.SettingRows.mark;
import static com.raltavio.keyguard.settings.SettingRows.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/** The rect cover's settings home (type 9): each row does what its label says. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.rect")
public class RectActivityTest {
    private final Device device = new Device();

    @Before
    public void opened() {
        device.boot().launch();
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void switchAndChoiceRowsDoTheirJob() {
        device.open("RectActivity");
        device.click("Enable KView").waitSeconds(1);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_off", mark(device, "Enable KView"));
        device.click("Enable KView").waitSeconds(1);
        assertTrue(device.runningServices().contains("KeyGuardService"));
        assertEquals("setting_checkbox_state_on", mark(device, "Enable KView"));
        device.click("Show notification icon");
        assertFalse(DisplaySettings.isShowNotificationIcon(true));
        assertEquals("setting_checkbox_state_off", mark(device, "Show notification icon"));

        device.click("Sleep time").click("5 minutes");
        assertEquals(300000L, SleepTimeSettings.getSleepTime(device.app()));
        device.click("Weather").click("Fahrenheit (\u2109)");
        assertEquals(1, StyleSettings.getUpdateWeatherUnit());
        assertNotNull(device.find("Fahrenheit (\u2109)"));
    }

    @Test
    public void rowsOpenTheirScreensAndTheGuideShowsOnItsBrands() {
        ShadowBuild.setManufacturer("Huawei");
        device.open("RectActivity");
        device.takeEvents();
        device.click("Allow drawing over other apps");
        assertTrue(device.takeEvents().toString().contains("overlay settings page"));
        String[][] rows = {{"Frequent contacts", "SettingShortCallPhoneActivity"}, {"Feedback", "FeedBackActivity"}};
        for (String[] row : rows) {
            device.click(row[0]);
            assertEquals(row[1], top(device));
            device.back();
        }
        device.swipe("fanshpaed_setting_main_container", "up");
        device.click("Setup guide");
        assertEquals("http://app.vendor.example/v1/help/setting_guide/huawei",
                device.topActivity().getIntent().getStringExtra("url"));
        device.back();
        device.click("About KView");
        assertEquals("AboutKviewActivity", top(device));
    }

    @Test
    public void aFailedCoverTestStopsTheServiceAndUnchecksItsSwitch() {
        device.open("RectActivity");
        device.click("Cover position helper");
        device.waitSeconds(9);
        assertFalse(SystemSettings.isAdminActive(device.app()));
        assertEquals("setting_checkbox_state_off", mark(device, "Enable KView"));
    }
}
