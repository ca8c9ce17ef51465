package com.raltavio.keyguard.settings.activities.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.services.KeyGuardService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import stubs.device.Device;

/** The rows of the settings card of the home: service switch, overlay, K-point help, sleep time, page style. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingFragmentTest {
    private final Device device = new Device().boot();

    @Before
    public void openHome() {
        device.open("SettingsMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    /** The picture of the check box in the row with that title. */
    private String check(String title) {
        View row = (View) device.find(title).getParent();
        return device.describe(((ViewGroup) row).getChildAt(2));
    }

    @Test
    public void serviceSwitchStopsAndStartsTheServiceThroughTheDeviceAdmin() {
        assertTrue(check("Enable KView").contains("state_on"));
        assertNotNull(device.service(KeyGuardService.class));

        device.click("Enable KView");
        assertTrue(check("Enable KView").contains("state_off"));
        assertFalse(SystemSettings.isAdminActive(device.app()));

        device.click("Enable KView");
        assertTrue(device.takeEvents().toString().contains("device-admin prompt: user tapped Activate"));
        assertTrue(check("Enable KView").contains("state_on"));
        assertTrue(device.windows().isEmpty());
        assertNotNull(device.service(KeyGuardService.class));
    }

    @Test
    public void overlayRowOpensTheSystemPageAndKPointHelpTogglesAtOnceOnNillkin() {
        ShadowSettings.setCanDrawOverlays(false);
        device.click("Allow drawing over other apps");
        assertTrue(device.takeEvents().toString().contains("overlay settings page"));
        assertTrue(Settings.canDrawOverlays(device.app()));

        boolean before = SystemSettings.isOpenKPointHelp(false);
        device.click("Cover position helper");
        assertEquals(!before, SystemSettings.isOpenKPointHelp(false));
        assertTrue(check("Cover position helper").contains(before ? "state_off" : "state_on"));
        assertTrue("no sensor test on nillkin", device.windows().isEmpty());
    }

    @Test
    public void sleepTimeLocksTheClosedCoverAfterThatTimeAndNeverDoesNot() {
        device.click("Sleep time").click("Never").home().coverClose().waitSeconds(20);
        assertFalse(device.isLocked());

        device.coverOpen().open("SettingsMainActivity").click("Sleep time").click("15 seconds").home().coverClose();
        device.waitSeconds(10);
        assertFalse(device.isLocked());
        device.waitSeconds(6);
        assertTrue(device.isLocked());
    }

    @Test
    public void pageChangeStyleIsStoredAndTheRestartedCoverTurnsItsPagesSo() {
        KeyGuardService before = device.service(KeyGuardService.class);
        device.click("Page change effect").click("Depth");
        assertEquals(1, StyleSettings.getChangeStyle(0));
        assertNotSame(before, device.service(KeyGuardService.class));
        assertNotNull(device.service(KeyGuardService.class));

        // the cover's pages change in depth: a quarter of a page dragged, the next page waits underneath, grown
        // from 85% to 88.75% of its size
        View home = device.home().coverClose().find("toplayout");
        while (!(home.getParent() instanceof ViewPager)) {
            home = (View) home.getParent();
        }
        ViewPager pager = (ViewPager) home.getParent();
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 4f);
        float nextScale = 1f;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) != home && pager.getChildAt(i).getAlpha() > 0f) {
                nextScale = pager.getChildAt(i).getScaleX();
            }
        }
        assertEquals(0.8875f, nextScale, 0.01f);
    }
}
