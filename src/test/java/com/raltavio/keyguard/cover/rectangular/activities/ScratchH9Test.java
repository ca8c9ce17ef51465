package com.raltavio.keyguard.cover.rectangular.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class ScratchH9Test {
    private final Device device = new Device();

    @After
    public void off() { device.shutdown(); }

    @Test
    public void dialog() {
        device.boot().launch();
        device.open("SettingsMainActivity");
        device.coverClose();
        device.swipe("home_menu", "right");
        device.swipe("toplayout", "left");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        device.click("Camera");
        System.out.println("SCREEN0\n" + device.screen());
        device.waitSeconds(0.3);
        System.out.println("SCREEN1\n" + device.screen());
        device.waitSeconds(2);
        System.out.println("SCREEN\n" + device.screen());
        System.out.println("EVENTS " + device.takeEvents());
    }
    void dump(View v, int d) {
        Rect r = new Rect(); boolean vis = v.getGlobalVisibleRect(r);
        StringBuilder sb = new StringBuilder(); for (int i = 0; i < d; i++) sb.append("  ");
        System.out.println(sb + v.getClass().getSimpleName() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + vis + " " + r);
        if (d < 6 && v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), d + 1);
    }
}
