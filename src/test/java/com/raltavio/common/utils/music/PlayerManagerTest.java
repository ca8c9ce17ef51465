package com.raltavio.common.utils.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raltavio.keyguard.services.KeyGuardService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

/** Which of the phone's players the app commands, and the play state it keeps (cover type 1). */
@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void serviceWith(String player) {
        device.boot();
        device.command("song \"Blue Sky\" Ann Summer");
        if (player != null) {
            device.command("player install " + player);
        }
        device.open("SettingsMainActivity");
        device.takeEvents();
    }

    @Test
    public void anInstalledVendorPlayerStaysTheTargetOfTheCommands() {
        serviceWith("com.sec.android.app.music");
        assertEquals("SAMSUNG", MusicControl.getAppName());
        MusicControl.next();
        device.waitSeconds(0.5);
        assertTrue(device.takeEvents().contains("com.sec.android.app.music got the command playnext"));
    }

    @Test
    public void withoutAVendorPlayerTheSystemPlayerIsCommanded() {
        serviceWith("com.android.music");
        assertEquals("System", MusicControl.getAppName());
        MusicControl.previous();
        device.waitSeconds(0.5);
        assertTrue(device.takeEvents().contains("com.android.music got the command previous"));
    }

    @Test
    public void theRectangularCoverKeepsThePlayStateForTogglePause() {
        serviceWith("com.sec.android.app.music");
        MusicControl.togglepause();
        device.waitSeconds(0.5);
        assertTrue(device.takeEvents().contains("com.sec.android.app.music got the command play"));
        MusicControl.togglepause();
        device.waitSeconds(0.5);
        assertTrue(device.takeEvents().contains("com.sec.android.app.music got the command pause"));
    }

    @Test
    public void aPlayCommandAsTheServicesFirstIntentIsIgnored() {
        device.boot();
        device.app().startService(new Intent(device.app(), KeyGuardService.class)
                .setAction("cc.pelbedor.kview.music.playcommand").putExtra("command", "next").putExtra("app", "System"));
        device.waitSeconds(0.5);
        assertTrue(device.runningServices().contains("KeyGuardService"));
    }
}
