package com.raltavio.common.utils.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The round cover's music page (type 5) drives the phone's own music player and shows what it plays. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.round")
public class MusicControlTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void coverButtonsMoveThePhonesPlayerAndItsStateComesBack() {
        device.boot();
        device.command("song \"Blue Sky\" Ann Summer");
        device.command("song Rain Bob Winter");
        device.command("player install com.android.music");
        device.open("SettingsMainActivity");
        device.home().coverClose();
        device.click("vg_round_cover").click("round_function_music");
        device.takeEvents();

        device.click("imgview_round_music_next");
        assertTrue(device.takeEvents().contains("com.android.music got the command next"));
        assertEquals("player: com.android.music playing \"Rain\" by Bob (2/2)", device.command("player"));
        assertEquals("Rain", ((TextView) device.find("tv_round_music_title")).getText().toString());
        assertTrue(device.screen().contains("#imgview_round_music_play <pause>"));

        device.click("imgview_round_music_play");
        assertEquals("player: com.android.music paused \"Rain\" by Bob (2/2)", device.command("player"));
        assertTrue(device.screen().contains("#imgview_round_music_play <play>"));

        device.click("imgview_round_music_prev");
        assertEquals("player: com.android.music playing \"Blue Sky\" by Ann (1/2)", device.command("player"));
    }
}
