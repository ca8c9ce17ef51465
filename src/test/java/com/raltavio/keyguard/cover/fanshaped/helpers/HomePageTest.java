package com.raltavio.keyguard.cover.fanshaped.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.raltavio.keyguard.cover.helpers.FlashlightController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The fan-shaped cover's home page: clock, date, weather, badges and the shortcut bar. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.fanshaped")
public class HomePageTest {
    private final Device device = new Device();

    @Before
    public void unlocked() {
        device.boot().launch();
        device.open("FanshapedMainActivity");
        device.coverClose();
        device.swipe("lockbutton_home_unlock", "right");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private String picture(String id) {
        String line = device.describe(device.find(id));
        return line.substring(line.indexOf('<') + 1, line.indexOf('>'));
    }

    private void weather(String id, double low, double high) {
        device.broadcast(new Intent("com.raltavio.action.watch.weather").putExtra("id", id)
                .putExtra("temp_min", low).putExtra("temp_max", high));
    }

    @Test
    public void homeShowsTimeDateWeatherAndBadges() {
        device.command("clock 21:37");
        assertEquals("hour_2 hour_1 hour_3 hour_7", picture("home_time_hour_ten") + " " + picture("home_time_hour_min")
                + " " + picture("home_time_min_ten") + " " + picture("home_time_min"));
        assertTrue(text("home_date").matches("\\d\\d-\\d\\d"));
        assertFalse(text("home_week").isEmpty());

        weather("01", 18.0, 26.0);
        assertEquals("18~26\u2103", text("home_temperature"));
        assertEquals("weather_sun", picture("home_weather"));

        assertNull(device.findOrNull("not_read"));
        assertNull(device.findOrNull("not_read_msg"));
        device.command("calllog 13800138000 missed");
        device.command("sms 13900139000 Hello");
        assertNotNull(device.find("not_read"));
        assertNotNull(device.find("not_read_msg"));
    }

    @Test
    public void temperaturesKeepTheirWholeDegrees() {
        weather("02", 5.0, 23.5);
        assertEquals("5~23\u2103", text("home_temperature"));
        weather("02", -12.0, -3.0);
        assertEquals("-12~-3\u2103", text("home_temperature"));
    }

    @Test
    public void barOpensEachPageAndItsBackReturnsHome() {
        String[][] pages = {{"fsb_btn_sms", "fanshaped_sms_pager", "sms_back"},
                {"fsb_btn_music", "circle_music_track", "fsb_btn_music_back"}};
        for (String[] page : pages) {
            device.click(page[0]).waitSeconds(1);
            assertNotNull(device.find(page[1]));
            assertNull(device.findOrNull("home_date"));
            device.click(page[2]).waitSeconds(1);
            assertNotNull(device.find("home_date"));
        }
    }

    @Test
    public void lightButtonTurnsTheTorchOnItsPageTogglesAndBackTurnsItOff() {
        device.click("fsb_btn_light").waitSeconds(1);
        assertTrue(FlashlightController.get_flash_light_state());
        device.click("imgview_flashlight_option");
        assertFalse(FlashlightController.get_flash_light_state());
        assertEquals("fanshaped_flashlight_off", picture("imgview_flashlight_option"));
        device.click("imgview_flashlight_option");
        assertEquals("fanshaped_flashlight_on", picture("imgview_flashlight_option"));
        device.click("img_flash_back").waitSeconds(1);
        assertFalse(FlashlightController.get_flash_light_state());
        assertNotNull(device.find("home_date"));
    }

    @Test
    public void cameraButtonTakesAPhotoWithoutLeavingHome() throws InterruptedException {
        // The phone's storage is mounted and has room (the stand-in's boot does not set it up so far).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        device.click("fsb_btn_camera");
        // The photo is saved on a worker thread.
        for (int i = 0; i < 50 && device.findOrNull("tv_tip_txt") == null; i++) {
            Thread.sleep(50);
            device.waitSeconds(0.05);
        }
        assertEquals("Photo taken", text("tv_tip_txt"));
        assertNotNull(device.find("home_date"));
    }
}
