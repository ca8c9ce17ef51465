package com.raltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.settings.AppSettings;
import com.raltavio.keyguard.settings.activities.PageSensorTestActivity;
import com.raltavio.keyguard.settings.activities.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class RaltaVioMainActivityTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void firstStartAsksPermissionsThenWelcomePagerLeadsToSensorTest() {
        device.boot().launch();
        assertEquals(PackageManager.PERMISSION_GRANTED, KApp.appContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
        RaltaVioMainActivity main = (RaltaVioMainActivity) device.topActivity();
        assertEquals(4, ((ViewPager) device.find("viewflow")).getAdapter().getCount());
        assertEquals(4, ((ViewGroup) device.find("flow_indicator_container")).getChildCount());
        assertNull(device.findOrNull("open_use"));

        for (int page = 1; page <= 3; page++) {
            device.swipe("viewflow", "left");
            assertEquals(page, ((ViewPager) device.find("viewflow")).getCurrentItem());
        }
        assertTrue(SystemSettings.isUsed());
        device.click("open_use");
        assertTrue(main.isDestroyed());
        assertTrue(device.topActivity() instanceof PageSensorTestActivity);
    }

    @Test
    public void laterStartsRouteToSensorTestThenRegistration() {
        device.boot();
        SystemSettings.setUsed(true);
        device.launch();
        assertTrue(device.topActivity() instanceof PageSensorTestActivity);
        assertEquals(1, device.activities().size());
        long installed = AppSettings.load(device.app()).get_app_install_time();

        device.waitSeconds(1).shutdown();
        SystemSettings.setOpenCoverWindow(true);
        device.launch();
        assertTrue(device.topActivity() instanceof RegisterActivity);
        assertEquals(installed, AppSettings.load(device.app()).get_app_install_time());
    }

    @Test
    public void deniedPermissionClosesTheLauncherWithoutInit() {
        device.boot().launch();
        RaltaVioMainActivity main = (RaltaVioMainActivity) device.topActivity();
        KApp.deviceId = "unset";
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(main.isFinishing());
        assertEquals("unset", KApp.deviceId);
        device.settle();
        assertFalse(device.activities().contains(main));
    }
}
