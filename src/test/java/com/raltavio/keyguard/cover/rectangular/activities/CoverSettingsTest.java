package com.raltavio.keyguard.cover.rectangular.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.raltavio.common.storage.PathUtils;
import com.raltavio.common.utils.preferences.HomeSettings;
import com.raltavio.keyguard.settings.AppSettings;
import com.raltavio.keyguard.settings.activities.SettingsMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.device.Device;

/** The cover's settings menu (SystemSettingView): clock style, background, brightness, more. */
@RunWith(RobolectricTestRunner.class)
public class CoverSettingsTest {
    private final Device device = new Device();

    @Before
    public void start() {
        device.boot().launch().open("SettingsMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    static void toCoverSettings(Device device) {
        device.coverClose();
        device.swipe("home_menu", "right");
        device.swipe("toplayout", "left");
        device.click("Settings");
        assertTrue(device.screen().contains("    SystemSettingView\n"));
    }

    @Test
    public void clockStyleSavesTheClockItShowsAndTheHomePageShowsIt() {
        toCoverSettings(device);
        device.click("linear_setting_main_theme");
        assertNotNull(device.find("numberclock_time_container"));
        device.swipe("viewpager_clock_theme", "right");
        assertNotNull(device.find("seekCircle"));
        device.click("btn_setting_clock_sure");
        assertEquals(1, HomeSettings.getHomeClockType());
        device.click("header_home");
        device.swipe("grid_hotkey", "right");
        assertTrue(device.find("seekCircle").isShown());
    }

    @Test
    public void backgroundIsCopiedThenStoredAndShown() {
        toCoverSettings(device);
        device.click("linear_setting_main_bg_pic");
        ViewGroup grid = (ViewGroup) device.find("grid_setting_background");
        grid.getChildAt(3).performClick();
        device.click("btn_setting_bg_sure");
        device.waitSeconds(1);
        assertEquals("bg_big_3.jpg", AppSettings.load(device.app()).get_selected_background_path());
        File copy = new File(PathUtils.getBackgroundPath(device.app()), "bg_big_3.jpg");
        assertTrue(copy.length() > 0);

        device.click("header_home");
        View pager = device.find("grid_hotkey");
        while (!(pager instanceof RectangularPagerView)) {
            pager = (View) pager.getParent();
        }
        BitmapDrawable shown = (BitmapDrawable) pager.getBackground();
        assertEquals(BitmapFactory.decodeFile(copy.getPath()).getWidth(), shown.getBitmap().getWidth());
    }

    @Test
    public void brightnessGoesToTheCoverWindowAndIsKept() {
        toCoverSettings(device);
        device.click("linear_setting_main_lightness");
        device.swipe("lightness_seekbar", "left");
        SeekBar bar = (SeekBar) device.find("lightness_seekbar");
        float level = bar.getProgress() / 100f;
        assertTrue(level < 0.5f);
        assertEquals(level, AppSettings.load(device.app()).get_coverwindow_brightness(), 0.001f);
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) bar.getRootView().getLayoutParams();
        assertEquals(level, window.screenBrightness, 0.001f);
    }

    @Test
    public void moreOpensThePhoneSettingsWhenTheCoverOpens() {
        device.home();
        toCoverSettings(device);
        device.click("More settings");
        device.coverOpen();
        assertTrue(device.topActivity() instanceof SettingsMainActivity);
    }
}
