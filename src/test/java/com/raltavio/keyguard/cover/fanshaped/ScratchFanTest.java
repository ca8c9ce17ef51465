package com.raltavio.keyguard.cover.fanshaped;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.fanshaped")
public class ScratchFanTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void scratch() {
        device.boot().launch();
        device.open("FanshapedMainActivity");
        device.coverClose();
        device.swipe("lockbutton_home_unlock", "right");
        System.out.println(device.screen());
        device.swipe("lockbutton_home_unlock", "left");
        device.waitSeconds(1);
        System.out.println(device.screen());
    }
}
