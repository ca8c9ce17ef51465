package com.raltavio.keyguard.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.preferences.VersionSettings;
import com.raltavio.keyguard.settings.activities.callbacks.MainSettingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import stubs.device.Device;

/** The settings home, its tabs, its start-up cache rule and its keys. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMainActivityTest {
    private final Device device = new Device().boot();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private int mainFragments() {
        int n = 0;
        List<Fragment> all = ((FragmentActivity) device.topActivity()).getSupportFragmentManager().getFragments();
        for (Fragment f : all) {
            n += f instanceof MainSettingFragment ? 1 : 0;
        }
        return n;
    }

    @Test
    public void tabsSwapTheirPagesAndTheSettingsPageIsReusedNotAddedAgain() {
        device.open("SettingsMainActivity");
        assertNull(device.findOrNull("rbo_mine"));
        assertTrue(device.screen().contains("\"Enable KView\""));

        device.click("rbo_help");
        assertTrue(device.screen().contains("\"FAQ\""));
        assertFalse(device.screen().contains("\"Enable KView\""));
        device.click("rbo_about");
        assertTrue(device.screen().contains("\"Uninstall KView\""));
        device.click("rbo_system_set").click("rbo_system_set");
        assertTrue(device.screen().contains("\"Enable KView\""));
        assertFalse(device.screen().contains("\"Uninstall KView\""));
        assertEquals(1, mainFragments());
    }

    @Test
    public void aNewVersionClearsTheDiskCacheOnceAndTheKeysCloseTheScreen() throws Exception {
        File cached = new File(CacheUtils.getInstance(device.app()).getDiskCache().getDirectory(), "old-image");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        VersionSettings.setVersionTag(0);

        device.open("SettingsMainActivity");
        assertFalse(cached.exists());
        assertEquals(1, VersionSettings.getVersionTag());

        device.home();
        assertTrue(device.activities().isEmpty());

        assertTrue(cached.createNewFile());
        device.open("SettingsMainActivity");
        assertTrue("same version: the cache stays", cached.exists());
        device.back();
        assertTrue(device.activities().isEmpty());
    }
}
