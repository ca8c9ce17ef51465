package com.raltavio.keyguard.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.raltavio.common.utils.preferences.MusicSettings;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.manager.PlayerNotificationManager;
import com.raltavio.keyguard.musicplayer.view.CircleProgressBar;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cc.pelbedor.kview.oem.nillkin.R;
import stubs.device.Device;

/** Cover type 1, page "music": the app's own player on the songs of the phone. */
@RunWith(RobolectricTestRunner.class)
public class MusicViewTest {
    private final Device device = new Device();

    /** A new app process: the player singletons an earlier test made (maybe under another package) are gone. */
    @Before
    public void newProcess() throws Exception {
        MusicPlayerManager.destoryManager();
        Field notifications = PlayerNotificationManager.class.getDeclaredField("mInstence");
        notifications.setAccessible(true);
        notifications.set(null, null);
    }

    /**
     * While a song plays the album turns without end, and its frames move the stand-in's clock on a little faster
     * than the steps say; so the songs are long and the cover's sleep time is "never", lest the cover lock mid-test.
     */
    private void musicPage(boolean songs) {
        device.boot();
        StyleSettings.setSleepTime(5);
        if (songs) {
            device.command("song \"Blue Sky\" Ann Summer 600");
            device.command("song Rain Bob Winter 600");
        }
        device.open("SettingsMainActivity");
        device.home().coverClose();
        device.swipe("home_menu", "right");
        device.swipe("toplayout", "right");
        device.swipe("header", "right");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String title() {
        return ((TextView) device.find("tv_player_musicinfo")).getText().toString();
    }

    private boolean playing() {
        return MusicPlayerManager.getInstance(device.app()).getIsPlaying();
    }

    @Test
    public void playsSkipsAndShowsProgressAndNotification() throws InterruptedException {
        musicPage(true);
        assertEquals("Blue Sky", title());
        device.click("imgbtn_play").waitSeconds(1);
        assertTrue(playing());
        Thread.sleep(1100); // the player reports its progress once a second of real time
        device.waitSeconds(1);
        assertTrue(device.command("look seekbar_player_progress"), ((CircleProgressBar) device.find("seekbar_player_progress")).getMainProgress() > 0);
        assertTrue(device.command("look haoimageview_album").endsWith("animating"));
        assertTrue(device.command("notifications").contains("#notify_name \"Blue Sky\""));

        device.click("imgbtn_next").waitSeconds(1);
        assertEquals("Rain", title());
        assertTrue(playing());
        assertTrue(device.command("notifications").contains("#notify_name \"Rain\""));

        device.click("imgbtn_play");
        assertFalse(playing());
        assertFalse(device.runningServices().contains("PlayerService (bound)"));
        assertEquals(1, MusicSettings.getCurrentMusic());
    }

    @Test
    public void aCallPausesPlaybackAndItsEndResumesIt() {
        musicPage(true);
        device.click("imgbtn_play").waitSeconds(1);
        device.command("call ring 10086");
        assertFalse(playing());
        device.command("call end");
        assertTrue(playing());
    }

    @Test
    public void notificationButtonsSkipPauseAndClose() {
        musicPage(true);
        device.click("imgbtn_play").waitSeconds(1);
        device.command("notifications click notify_big_next");
        assertEquals("Rain", title());
        device.command("notifications click notify_big_prev");
        assertEquals("Blue Sky", title());
        device.command("notifications click notify_play");
        assertFalse(playing());
        device.command("notifications click notify_play");
        assertTrue(playing());
        device.command("notifications click notify_close");
        assertFalse(device.runningServices().contains("PlayerService (bound)"));
    }

    @Test
    public void playlistPopupSwitchesTheSongAndPlayModeCycles() {
        musicPage(true);
        device.click("imgbtn_play_list");
        assertTrue(device.screen().contains("#music_list_item_title \"Rain\""));
        device.click("Rain").waitSeconds(1);
        assertEquals("Rain", title());
        assertTrue(playing());
        device.click("Blue Sky").waitSeconds(1);
        assertEquals("Blue Sky", title());
        device.click("imgview_musiclist_play_delete");
        device.click("imgbtn_play");
        assertFalse(playing());
        assertTrue(device.find("imgbtn_play").isEnabled());
        assertFalse(device.screen().contains("music_listview"));

        String[] icons = {"player_type_random_selector", "player_type_single_selector", "player_type_circle_selector"};
        for (int mode = 1; mode <= 3; mode++) {
            device.click("imgbtn_play_type");
            assertEquals(mode % 3, MusicPlayerManager.getInstance(device.app()).getPlayType());
            assertTrue(device.screen().contains("#imgbtn_play_type <" + icons[mode - 1] + ">"));
        }
    }

    @Test
    public void withoutSongsTheButtonsTipNoSong() {
        musicPage(false);
        device.click("imgbtn_next");
        assertEquals(device.app().getString(R.string.no_song), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        device.click("imgbtn_prev");
        assertEquals(device.app().getString(R.string.no_song), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLastSongIsRestoredAndStoppingTheServiceTearsThePlayerDown() {
        device.boot();
        MusicSettings.setCurrentMusic(1);
        device.command("song \"Blue Sky\" Ann Summer");
        device.command("song Rain Bob Winter");
        device.open("SettingsMainActivity");
        device.home().coverClose();
        device.swipe("home_menu", "right");
        device.swipe("toplayout", "right");
        device.swipe("header", "right");
        assertEquals("Rain", title());
        device.click("imgbtn_play").waitSeconds(1);

        device.coverOpen().open("SettingsMainActivity").click("btn_start");
        assertFalse(device.runningServices().contains("PlayerService (bound)"));
        assertEquals("notifications: none", device.command("notifications"));
    }

    @Test
    public void aPageDestroyedWhileItLoadsIsNotWiredAfterwards() throws InterruptedException {
        device.boot();
        MusicView page = new MusicView(device.app());
        page.onDestory();
        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(MusicView.playerBar);
    }

    @Test
    public void theProgressAnimationAdvancesFrameByFrame() throws InterruptedException {
        CircleProgressBar bar = new CircleProgressBar(device.app());
        bar.startCartoom(1);
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.getMainProgress() > 0);
        bar.stopCartoom();
    }
}
