package com.raltavio.common.utils.music;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pelbedor.kview.oem.nillkin.R;
import stubs.device.Device;

/** The album picture of the song a phone's player reports, found by its title or its media id. */
@RunWith(RobolectricTestRunner.class)
public class AlbumArtLoaderTest {
    private final Device device = new Device();

    @Before
    public void songs() {
        device.boot();
        device.command("song \"Blue Sky\" Ann Summer");
        device.command("song Rain Bob Winter");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private int shown(String track, String id) throws InterruptedException {
        ImageView view = new ImageView(device.app());
        new AlbumArtLoader(device.app()).showSongAlbumByTrack(view, track, id, R.drawable.fanshaped_music_bg_album);
        for (int i = 0; i < 40 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            device.waitSeconds(0.05);
        }
        return view.getDrawable() == null ? -1 : view.getDrawable().getIntrinsicWidth();
    }

    @Test
    public void theSongIsFoundByTitleOrWithoutOneByItsId() throws InterruptedException {
        assertEquals(300, shown("Rain", null));
        assertEquals(300, shown(null, "1"));
        assertEquals(300, shown("", "2"));
    }
}
