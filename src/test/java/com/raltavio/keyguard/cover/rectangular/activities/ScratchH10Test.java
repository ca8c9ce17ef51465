package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.common.KApp;
import com.raltavio.keyguard.cover.helpers.PhotoUtils;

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
    public void album() {
        device.boot().launch().open("SettingsMainActivity");
        device.coverClose();
        long t = System.currentTimeMillis();
        System.out.println("SAID " + device.command("photo add DCIM/" + KApp.oemName) + " " + (System.currentTimeMillis() - t));
        System.out.println("ALB " + PhotoUtils.getAlbums() + " pub=" + android.os.Environment.getExternalStoragePublicDirectory("DCIM") + " ext=" + android.os.Environment.getExternalStorageDirectory());
        device.swipe("btn_takephoto", "left");
        System.out.println("S " + device.screen());
        device.waitSeconds(1);
        System.out.println("S " + device.screen());
    }
}
