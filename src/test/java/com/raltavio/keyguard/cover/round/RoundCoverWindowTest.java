package com.raltavio.keyguard.cover.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raltavio.keyguard.animation.Rotate3dAnimation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The round cover (type 5): its window, the clock home page and the function menu. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.round")
public class RoundCoverWindowTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void coverClosed() {
        device.boot().launch();
        device.open("RoundMainActivity");
        device.coverClose();
    }

    @Test
    public void coverShowsRoundClockAndMenuLeadsToEachPage() {
        coverClosed();
        assertNotNull(device.find("round_clock"));
        device.click("vg_round_cover");
        String[][] rows = {
                {"round_function_message", "round_title_text", "round_return"},
                {"round_function_phone_records", "round_title_text", "round_return"},
                {"round_function_music", "imgview_round_music_play", "imgview_round_music_back"},
                {"round_function_camera", "imgview_round_open_albume", "imgview_round_camera_back"},
                {"round_function_setting", "linear_round_setting_style", "imgview_round_setting_back"},
        };
        for (String[] row : rows) {
            device.click(row[0]);
            assertNotNull(row[0], device.findOrNull(row[1]));
            assertNull(row[0], device.findOrNull("round_function_setting"));
            device.click(row[2]);
            assertNotNull(row[0] + " back", device.findOrNull("round_function_message"));
        }
        device.click("imgview_round_function_back");
        assertNotNull(device.find("round_clock"));
        assertNull(device.findOrNull("round_function_message"));
    }

    @Test
    public void pageTurnRotatesTheOldPageOutThenShowsTheNewOne() {
        coverClosed();
        View home = device.find("vg_round_cover");
        home.performClick();
        assertTrue(home.getAnimation() instanceof Rotate3dAnimation);
        assertEquals(View.VISIBLE, home.getVisibility());
        device.waitSeconds(0.45);
        assertEquals(View.GONE, home.getVisibility());
        assertNotNull(device.find("round_function_message"));
    }

    @Test
    public void closeButtonHidesTheWindowUntilTheCoverClosesAgain() {
        coverClosed();
        device.click("btn_round_close_coverwindow");
        assertTrue(device.windows().isEmpty());
        device.coverOpen();
        device.coverClose();
        assertNotNull(device.find("round_clock"));
    }
}
