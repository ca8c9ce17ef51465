package com.raltavio.keyguard.cover.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.AppSettings;
import com.raltavio.keyguard.settings.fansheped.FanshapedMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The round cover's settings menu: lightness and "more" (clock style and breath colour have their own tests). */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.round")
public class RoundSettingMenuTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void settingMenu() {
        device.boot().launch();
        device.open("RoundMainActivity");
        device.coverClose();
        device.click("vg_round_cover").click("round_function_setting");
    }

    private float windowBrightness() {
        return ((WindowManager.LayoutParams) device.windows().get(0).getLayoutParams()).screenBrightness;
    }

    @Test
    public void lightnessBarDimsTheCoverWindowAndIsKept() {
        settingMenu();
        device.click("linear_round_setting_light");
        device.swipe("seekbar_round_lightness", "left");
        float saved = AppSettings.load(device.app()).get_coverwindow_brightness();
        assertTrue(saved < 0.3f);
        assertEquals(saved, windowBrightness(), 0.001f);
        device.click("imgview_round_lightness_back");
        assertNotNull(device.find("linear_round_setting_light"));

        device.coverOpen();
        device.coverClose();
        assertEquals(saved, windowBrightness(), 0.001f);
    }

    @Test
    public void moreAsksToOpenTheCoverThenOpensTheSettingsHome() {
        settingMenu();
        device.click("linear_round_setting_more");
        assertEquals(device.app().getString(R.string.round_open_cover_setting_more),
                ((TextView) device.find("round_setting_tip_view")).getText().toString());
        device.coverOpen();
        assertTrue(device.topActivity() instanceof FanshapedMainActivity);
    }
}
