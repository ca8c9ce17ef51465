package com.raltavio.keyguard.cover.rectangular.activities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class ScratchH10Test {
    private final Device device = new Device();

    @After
    public void off() {
        device.shutdown();
    }

    @Test
    public void settings() {
        device.boot().launch().open("SettingsMainActivity");
        device.coverClose();
        device.swipe("home_menu", "right");
        device.swipe("toplayout", "left");
        device.click("Settings");
        device.click("linear_setting_main_theme");
        System.out.println("S1 " + device.screen());
        device.swipe("viewpager_clock_theme", "right");
        System.out.println("S2 " + device.screen());
        device.click("btn_setting_clock_sure");
        device.click("header_home");
        System.out.println("S3 " + device.screen());
        device.swipe("grid_hotkey", "right");
        System.out.println("S4 " + device.screen());
    }
}
