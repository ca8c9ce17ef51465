package com.raltavio.keyguard.cover.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.Served;
import cc.pelbedor.plugs.qrscanner.CameraManager;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.keyguard.cover.helpers.FlashlightController;
import com.raltavio.common.utils.preferences.StyleSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** Cover type 6 (side), started under its package name: the window, its weather home and the tools page. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.side")
public class SideCoverTest {
    private final Device device = new Device();

    @Before
    public void setUp() {
        device.boot().launch();
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** A view of the cover window, shown or not. */
    private View inWindow(int id) {
        return device.windows().get(device.windows().size() - 1).findViewById(id);
    }

    @Test
    public void weatherFromTheServerShowsOnTheHomeInTheSideColour() throws Exception {
        assertEquals(6, CoverHelper.getCoverType());
        Served.start();
        device.command("location 22.55 114.1");
        device.open("SideMainActivity");
        Served.until(() -> {
            for (Intent i : shadowOf(device.app()).getBroadcastIntents()) {
                if ("com.raltavio.action.watch.weather".equals(i.getAction())) return true;
            }
            return false;
        });
        device.settle().coverClose();
        assertNotNull(inWindow(R.id.btn_side_close_coverwindow));
        assertEquals("25/32℃", text("cover_panel_temperature"));
        assertEquals("Shenzhen", text("side_location"));
        assertEquals("Excellent", text("side_pm"));
        assertNull(device.findOrNull("side_home_no_network"));
        assertTrue(device.describe(device.find("iv_weather")).contains("<weather_cloudy2>"));
    }

    @Test
    public void homeLeadsToToolsWhoseFlashlightTurnsTheTorchOnAndOff() {
        device.open("SideMainActivity").coverClose();
        assertNotNull(device.find("side_home_no_network"));
        device.click("side_home");
        assertNotNull(device.find("silder_tool_btn_camera"));
        assertNull(device.findOrNull("side_home"));

        device.click("silder_tool_btn_flashlight");
        assertTrue(device.describe(device.find("silder_tool_btn_flashlight")).contains("<ic_side_flashlight_2>"));
        assertTrue(torchOn());
        device.click("silder_tool_btn_flashlight");
        assertFalse(torchOn());
        device.click("silder_tool_btn_flashlight").click("silder_tool_btn_return");
        assertNotNull(device.find("side_home"));
        // Leaving the tools page turns the torch off.
        assertFalse(torchOn());
    }

    /** The torch is on while the app holds the camera open with its flashlight flag set. */
    private boolean torchOn() {
        return FlashlightController.get_flash_light_state()
                && CameraManager.getManager(device.app()).isOpen();
    }

    @Test
    public void oneKeyShotSavesAPhotoAndTellsSo() {
        // The phone's storage is mounted and has room (the stand-in's boot does not set it up so far).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        device.open("SideMainActivity").coverClose();
        device.click("side_home").click("silder_tool_btn_camera").waitSeconds(1);
        assertEquals("Photo taken", ((TextView) inWindow(R.id.sideview_tip)).getText().toString());
        assertEquals(View.VISIBLE, inWindow(R.id.silder_tool_btn_camera).getVisibility());
        boolean scanned = false;
        for (Intent i : shadowOf(device.app()).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())
                    && new java.io.File(i.getData().getPath()).length() > 0;
        }
        assertTrue(scanned);
    }

    @Test
    public void musicPanelDrivesThePhonesPlayer() {
        device.command("song Blue Ann Summer");
        device.command("song Red Bob Winter");
        device.command("player install com.android.music");
        device.open("SideMainActivity").coverClose();
        device.click("side_home").click("silder_tool_btn_music");
        device.click("sideview_music_btn_play");
        assertEquals("Blue", text("sideview_music_title"));
        device.click("sideview_music_btn_next");
        assertEquals("Red", text("sideview_music_title"));
        device.click("iv_return");
        assertNotNull(device.find("silder_tool_btn_music"));
    }

    @Test
    public void closeButtonHidesTheWindowUntilTheCoverClosesAgain() {
        device.open("SideMainActivity").coverClose();
        device.click("btn_side_close_coverwindow");
        assertTrue(device.windows().isEmpty());
        device.coverOpen().coverClose();
        assertNotNull(device.find("side_home"));
    }

    @Test
    public void theChosenColourTintsTextAndIcons() {
        StyleSettings.setSideBgColor(6);
        device.open("SideMainActivity").coverClose();
        assertEquals(device.app().getResources().getColor(R.color.side_bgcolor_type6),
                ((TextView) device.find("side_home_no_network")).getCurrentTextColor());
        device.click("side_home");
        // The tools' icons go through colour 6's matrix: red kept at 84 %, green and blue out.
        ColorMatrixColorFilter filter = (ColorMatrixColorFilter)
                ((ImageView) device.find("silder_tool_btn_music")).getColorFilter();
        ColorMatrix m = new ColorMatrix();
        filter.getColorMatrix(m);
        assertEquals(0.8436214f, m.getArray()[0], 1e-6);
        assertEquals(0f, m.getArray()[12], 0f);
    }
}
