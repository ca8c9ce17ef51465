package com.raltavio.keyguard.cover.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.KApp;
import com.raltavio.keyguard.cover.helpers.FlashlightController;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The round cover's tools: flashlight, camera with its album, music. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.round")
public class RoundToolsTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void menu() {
        device.boot().launch();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        device.open("RoundMainActivity");
        device.coverClose();
        device.click("vg_round_cover");
    }

    private static String[] photos() {
        String[] names = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), KApp.oemName).list();
        return names == null ? new String[0] : names;
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void flashlightComesOnWithItsPageAndATapTurnsItOffAndGoesBack() {
        menu();
        device.click("round_function_flashlight").waitSeconds(0.5);
        assertTrue(FlashlightController.get_flash_light_state());
        device.click("imgview_round_flashlight");
        assertFalse(FlashlightController.get_flash_light_state());
        assertNotNull(device.find("round_function_message"));
    }

    @Test
    public void flashlightPageLeftAtOnceLeavesTheLightOff() {
        menu();
        device.click("round_function_flashlight").waitSeconds(0.1);
        device.command("power");
        device.waitSeconds(1);
        assertFalse(FlashlightController.get_flash_light_state());
    }

    @Test
    public void cameraTapFocusesSavesAPhotoThatTheAlbumShows() {
        menu();
        device.click("round_function_camera").waitSeconds(1);
        device.click("relay_round_surface_container").waitSeconds(0.5);
        assertEquals(device.app().getString(R.string.camera_label_save_success), text("round_camera_tip_view"));
        String[] photos = photos();
        assertEquals(1, photos.length);
        assertTrue(photos[0].matches("IMG_\\d{8}_\\d{6}\\.jpg"));

        device.click("imgview_round_open_albume").waitSeconds(0.5);
        ViewPager album = (ViewPager) device.find("viewpager_round_album");
        assertEquals(1, album.getAdapter().getCount());
        device.click("imgview_round_album_back");
        assertNotNull(device.find("imgview_round_open_albume"));
    }

    @Test
    public void aPhotoThatCannotBeWrittenIsNotReportedSaved() throws Exception {
        menu();
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), KApp.oemName);
        album.getParentFile().mkdirs();
        assertTrue(album.createNewFile());
        device.click("round_function_camera").waitSeconds(1);
        device.click("relay_round_surface_container").waitSeconds(0.5);
        assertFalse(device.screen().contains("\"" + device.app().getString(R.string.camera_label_save_success) + "\""));
    }

    @Test
    public void cameraOnLowBatteryOnlySaysSo() {
        menu();
        device.command("battery 3 unplugged");
        device.click("round_function_camera").waitSeconds(1);
        assertEquals(device.app().getString(R.string.camera_low_battery), text("tv_round_camera_bg"));
        device.click("relay_round_surface_container").waitSeconds(0.5);
        assertEquals(0, photos().length);
    }

    @Test
    public void musicPageShowsTheSongPlayingAndSendsThePlayersCommands() {
        menu();
        device.broadcast(new Intent("com.android.music.playstatechanged").putExtra("track", "Blue Sky")
                .putExtra("artist", "Ann").putExtra("playing", true));
        device.click("round_function_music");
        assertEquals("Blue Sky", text("tv_round_music_title"));
        assertTrue(device.screen().contains("#imgview_round_music_play <pause>"));
        device.click("imgview_round_music_play");
        device.click("imgview_round_music_next");
        List<Intent> sent = shadowOf(device.app()).getBroadcastIntents();
        StringBuilder commands = new StringBuilder();
        for (Intent i : sent) {
            if ("com.android.music.musicservicecommand".equals(i.getAction())) {
                commands.append(i.getStringExtra("command")).append(' ');
            }
        }
        assertEquals("togglepause next ", commands.toString());
    }
}
