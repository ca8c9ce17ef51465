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

    private void p(String s) { System.out.println("#### " + s + "\n" + device.screen().replaceAll("(?s)^.*?(window overlay)", "$1") + "\nEVENTS " + device.takeEvents()); }

    @Test
    public void scratch() {
        device.boot().launch();
        device.open("FanshapedMainActivity");
        device.command("song \"Blue Sky\" Ann Summer");
        device.coverClose();
        device.swipe("lockbutton_home_unlock", "right");
        org.robolectric.shadows.ShadowLog.stream = System.out;
        device.click("fsb_btn_camera");
        device.waitSeconds(2);
        p("camera");
        device.click("fsb_btn_music");
        device.click("fsb_btn_play");
        device.waitSeconds(2);
        p("play");
        org.robolectric.shadows.ShadowLog.stream = null;
    }
}
