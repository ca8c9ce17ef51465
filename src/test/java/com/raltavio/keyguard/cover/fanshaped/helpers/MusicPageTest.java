package com.raltavio.keyguard.cover.fanshaped.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.raltavio.keyguard.cover.fanshaped.widget.CircleTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The fan-shaped cover's music page: the track on the arc, its album art, the player's buttons. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.fanshaped")
public class MusicPageTest {
    private final Device device = new Device();

    @Before
    public void playerInstalled() {
        device.boot().launch();
        device.command("player install com.android.music");
        device.command("song \"Blue Sky\" Ann Summer");
        device.command("song Rain Bob Winter");
        device.open("FanshapedMainActivity");
        device.coverClose();
        device.swipe("lockbutton_home_unlock", "right");
        device.click("fsb_btn_music").waitSeconds(1);
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    /** The words the arc draws. */
    private String arc() throws Exception {
        Field text = CircleTextView.class.getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(device.find("circle_music_track"));
    }

    private String picture(String id) {
        String line = device.describe(device.find(id));
        return line.contains("<") ? line.substring(line.indexOf('<') + 1, line.indexOf('>')) : "";
    }

    @Test
    public void playShowsTheTrackAndItsAlbumNextAndPrevChangeIt() throws Exception {
        device.click("fsb_btn_play").waitSeconds(1);
        assertTrue(device.command("player").contains("playing \"Blue Sky\""));
        assertEquals("Blue Sky", arc());
        assertEquals("fanshaped_music_pause", picture("fsb_btn_play"));
        // The album art loads on the image loader's threads.
        for (int i = 0; i < 100 && !(((ImageView) device.find("image_music_albums")).getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            device.waitSeconds(0.05);
        }
        assertTrue(((ImageView) device.find("image_music_albums")).getDrawable() instanceof BitmapDrawable);
        assertEquals("the album's own cover, not the stand-in picture", "", picture("image_music_albums"));

        device.click("fsb_btn_next").waitSeconds(1);
        assertEquals("Rain", arc());
        device.click("fsb_btn_prev").waitSeconds(1);
        assertEquals("Blue Sky", arc());
        device.click("fsb_btn_play").waitSeconds(1);
        assertTrue(device.command("player").contains("paused"));
        assertEquals("fanshaped_music_play", picture("fsb_btn_play"));
    }
}
