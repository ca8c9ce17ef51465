package com.raltavio.keyguard.cover.rectangular.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cc.pelbedor.plugs.qrscanner.CameraManager;

import com.raltavio.common.KApp;
import com.raltavio.keyguard.cover.helpers.PhotoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.util.List;

import stubs.device.Device;

/** The cover's camera (CameraView) and its album (AlbumsView). */
@RunWith(RobolectricTestRunner.class)
public class CameraAlbumTest {
    private final Device device = new Device();

    @Before
    public void coverClosed() {
        device.boot().launch().open("SettingsMainActivity");
        device.coverClose();
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private boolean shows(String panel) {
        return device.screen().contains("    " + panel + "\n");
    }

    private String picture(String id) {
        return device.describe(device.find(id)).replaceAll(".*<(.*)>.*", "$1");
    }

    @Test
    public void photoTakenAppearsInTheAlbumAndCanBeDeleted() {
        ShadowBuild.setModel("2014813");
        device.swipe("btn_takephoto", "left");
        assertTrue(shows("CameraView"));
        assertTrue(device.runningServices().contains("SensorService"));
        assertNull(device.findOrNull("imgview_scan_photo"));

        device.click("btn_shutter");
        device.waitSeconds(1);
        List photos = PhotoUtils.getAlbums();
        assertEquals(1, photos.size());
        File photo = new File((String) photos.get(0));
        assertEquals(800, BitmapFactory.decodeFile(photo.getPath()).getWidth());
        boolean scanned = false;
        for (Intent sent : shadowOf(device.app()).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && Uri.fromFile(photo).equals(sent.getData());
        }
        assertTrue(scanned);

        device.click("imgview_scan_photo");
        assertTrue(shows("AlbumsView"));
        device.click("albums_delete");
        assertEquals("Delete this photo?", ((TextView) device.find("kdialog_content")).getText().toString());
        device.click("kdialog_button1");
        assertFalse(photo.exists());
        assertTrue(device.find("albums_no_photo_layout").isShown());
        device.click("albums_no_photo_close");
        assertTrue(shows("CameraView"));
        assertNull(device.findOrNull("imgview_scan_photo"));
    }

    @Test
    public void flashCyclesAndALowBatteryKeepsTheCameraOff() {
        device.swipe("btn_takephoto", "left");
        assertEquals("camera_flash_type_auto", picture("iv_camera_flash_shot"));
        device.click("iv_camera_flash_shot");
        assertEquals("camera_flash_type_off", picture("iv_camera_flash_shot"));
        assertEquals("off", CameraManager.getManager(device.app()).getCamera().getParameters().getFlashMode());
        device.click("iv_camera_flash_shot");
        assertEquals("camera_flash_type_on", picture("iv_camera_flash_shot"));
        device.click("iv_camera_flash_shot");
        assertEquals("camera_flash_type_auto", picture("iv_camera_flash_shot"));
        device.click("btn_camera_close");
        assertFalse(CameraManager.getManager(device.app()).isOpen());

        device.command("battery 4 unplugged");
        device.swipe("btn_takephoto", "left");
        assertEquals("Battery too low for the camera", ((TextView) device.find("tv_camera_bg")).getText().toString());
        assertNull(device.findOrNull("btn_shutter"));
        assertFalse(CameraManager.getManager(device.app()).isOpen());
    }

    @Test
    public void albumPagesThroughThePhotosAndOpensTheGalleryWhenTheCoverOpens() {
        device.command("photo add DCIM/" + KApp.oemName);
        device.waitSeconds(1.5);
        device.command("photo add DCIM/" + KApp.oemName);
        device.swipe("btn_takephoto", "left");
        device.click("imgview_scan_photo");
        ViewPager pager = (ViewPager) device.find("albums_viewpager");
        assertEquals(2, pager.getAdapter().getCount());
        device.swipe("albums_viewpager", "left");
        assertEquals(1, pager.getCurrentItem());
        device.click("albums_delete");
        device.click("kdialog_button2");
        assertEquals(2, PhotoUtils.getAlbums().size());

        // Opened again and left untouched, the album opens the phone's gallery when the cover opens.
        device.click("albums_close");
        device.click("imgview_scan_photo");
        device.takeEvents();
        device.coverOpen();
        assertTrue(device.takeEvents().toString().contains("act=android.intent.action.VIEW typ=image/*"));
    }
}
