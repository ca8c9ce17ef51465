package com.raltavio.keyguard.cover.dot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.dot")
public class ScratchH17Test {
    private final Device device = new Device();

    @After
    public void off() { device.shutdown(); }

    @Test
    public void probe() {
        device.boot();
        device.open("DotMainActivity");
        device.coverClose();
        System.out.println(device.command("dots"));
        device.command("contact Alice 13800138000");
        device.command("call ring 13800138000");
        device.waitSeconds(2);
        System.out.println(device.command("dots"));
        android.view.View nv = device.find("label_phone_name");
        System.out.println("name bg " + nv.getBackground() + " cur " + (nv.getBackground()==null?null:nv.getBackground().getCurrent()) + " size " + nv.getWidth() + "x" + nv.getHeight());
        android.view.View b = device.find("btn_phone");
        int[] l = new int[2]; b.getLocationInWindow(l);
        System.out.println("btn " + l[0] + "," + l[1] + " " + b.getWidth() + "x" + b.getHeight() + " root " + b.getRootView().getWidth() + "x" + b.getRootView().getHeight());
        ShadowLog.stream = System.out;
        device.command("fling btn_phone up");
        device.waitSeconds(1);
        ShadowLog.stream = null;
        System.out.println(device.takeEvents());
        System.out.println(device.screen());
        System.out.println(device.command("dots"));
        device.command("fling btn_phone_talking down");
        System.out.println(device.takeEvents());
        System.out.println(device.command("dots"));
        System.out.println(device.screen());
    }
}
