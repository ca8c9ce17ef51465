package com.raltavio.keyguard.cover.rectangular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.device.Device;

/** The cover window of type 1: its panels, close button, lock and the panels a cover opening removes. */
@RunWith(RobolectricTestRunner.class)
public class RectangularCoverViewTest {
    private final Device device = new Device();

    @Before
    public void serviceOn() {
        device.boot().launch().open("SettingsMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private List<String> panels() {
        ViewGroup window = (ViewGroup) device.windows().get(0);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < window.getChildCount(); i++) {
            View child = window.getChildAt(i);
            names.add(child.getClass().getSimpleName() + (child.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        return names;
    }

    private boolean shows(String panel) {
        return device.screen().contains("    " + panel + "\n");
    }

    @Test
    public void panelsStackedWithTheCloseButtonShown() {
        device.coverClose();
        assertTrue(device.windows().get(0) instanceof RectangularCoverView);
        assertEquals("[BlackCoverView, RectangularPagerView, LiteToastView, StatusBarView]", panels().toString());
        assertTrue(device.find("btn_rect_close_coverwindow").getParent().getClass().getSimpleName()
                .equals("BlackCoverView"));
        assertTrue(device.find("home_clock_hour") != null && device.find("txt_time_day") != null);
    }

    @Test
    public void closeButtonHidesTheWindow() {
        device.coverClose();
        device.click("btn_rect_close_coverwindow");
        assertTrue(device.windows().isEmpty());
    }

    @Test
    public void pagerFlipsOnlyOnceUnlocked() {
        device.coverClose();
        device.swipe("toplayout", "left");
        assertTrue(shows("HomeCoverView"));

        device.swipe("home_menu", "right");
        device.swipe("toplayout", "left");
        assertTrue(shows("HotkeyView"));
        device.swipe("grid_hotkey", "left");
        assertTrue(shows("MusicView"));
        device.swipe("playerbarview_main", "left");
        assertTrue(shows("ShortCallPhoneView"));
        device.swipe("grid_hotkey", "left");
        assertTrue(shows("HomeCoverView"));

        // Closing the cover again locks it on the home page.
        device.swipe("toplayout", "right");
        device.coverOpen();
        device.coverClose();
        assertTrue(shows("HomeCoverView"));
        device.swipe("toplayout", "left");
        assertTrue(shows("HomeCoverView"));
    }

    @Test
    public void openingTheCoverRemovesOpenedPanels() {
        device.coverClose();
        device.swipe("home_menu", "right");
        device.swipe("toplayout", "left");
        device.click("Settings");
        assertTrue(shows("SystemSettingView"));
        assertFalse(shows("RectangularPagerView"));

        device.coverOpen();
        device.coverClose();
        assertEquals("[BlackCoverView, RectangularPagerView, LiteToastView, StatusBarView]", panels().toString());
        assertTrue(shows("HomeCoverView"));
    }
}
