package com.raltavio.keyguard.cover.simplecover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.mirror")
public class ScratchH16Test {
    private final Device device = new Device();

    @After
    public void off() { device.shutdown(); }

    @Test
    public void scratch() {
        device.boot().launch();
        device.open("SimpleFullSettingActivity").coverClose();
        device.command("call ring 5551234");
        System.out.println("T0 " + System.currentTimeMillis() + " " + com.raltavio.keyguard.cover.rectangular.activities.AnswerPhonePrefs.getAnswerPhoneTime());
        device.command("call answer");
        device.waitSeconds(3);
        System.out.println("T1 " + System.currentTimeMillis());
        System.out.println(device.screen());
    }
}
