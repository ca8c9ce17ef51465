package com.raltavio.keyguard.cover.rectangular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltavio.common.config.CoverHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** OEM "bifer" (type 1): the cover window has no status bar and the pager no music page. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.oem.bifer")
public class BiferCoverTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void noStatusBarAndNoMusicPage() {
        device.boot().launch().open("SettingsMainActivity");
        assertEquals(1, CoverHelper.getCoverType());
        device.coverClose();
        String screen = device.screen();
        assertTrue(screen.contains("HomeCoverView"));
        assertFalse(screen.contains("StatusBarView"));

        device.swipe("home_menu", "right");
        device.swipe("toplayout", "left");
        assertTrue(device.screen().contains("HotkeyView"));
        device.swipe("grid_hotkey", "left");
        assertTrue(device.screen().contains("ShortCallPhoneView"));
        assertFalse(device.screen().contains("MusicView"));
    }
}
