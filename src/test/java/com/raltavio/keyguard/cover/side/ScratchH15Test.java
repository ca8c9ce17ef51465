package com.raltavio.keyguard.cover.side;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.side")
public class ScratchH15Test {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void scratch() {
        device.boot().launch();
        device.open("SideMainActivity").coverClose();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        device.click("side_home");
        ShadowLog.stream = System.out;
        device.click("silder_tool_btn_camera").waitSeconds(1);
        ShadowLog.stream = null;
    }
}
