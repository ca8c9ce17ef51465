package com.raltavio.keyguard.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.manager.PlayerNotificationManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The yuanhan cover's music page (type 12) plays through the same player service. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.yuanhan")
public class YuanhanMusicPageTest {
    private final Device device = new Device();

    /** A new app process: the player singletons an earlier test made (maybe under another package) are gone. */
    @Before
    public void newProcess() throws Exception {
        MusicPlayerManager.destoryManager();
        Field notifications = PlayerNotificationManager.class.getDeclaredField("mInstence");
        notifications.setAccessible(true);
        notifications.set(null, null);
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void theMusicPagePlaysSkipsAndPausesForACall() {
        device.boot();
        device.command("song \"Blue Sky\" Ann Summer");
        device.command("song Rain Bob Winter");
        device.open("SettingsMainActivity");
        device.home().coverClose();
        device.swipe("yuanhan_toplayout", "left");
        assertEquals("Ann", ((TextView) device.find("tv_player_singer")).getText().toString());

        device.click("imgbtn_play").waitSeconds(1);
        device.click("imgbtn_next").waitSeconds(1);
        assertEquals("Rain", ((TextView) device.find("tv_player_musicinfo")).getText().toString());
        assertTrue(device.command("notifications").contains("#notify_name \"Rain\""));
        MusicPlayerManager player = MusicPlayerManager.getInstance(device.app());
        assertTrue(player.getIsPlaying());

        device.command("call ring 10086");
        assertFalse(player.getIsPlaying());
        device.command("call end");
        assertTrue(player.getIsPlaying());
    }
}
