package com.raltavio.keyguard.cover.yuanhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.Served;
import cc.pelbedor.plugs.qrscanner.CameraManager;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.keyguard.cover.helpers.FlashlightController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** Cover type 12 (yuanhan): the home page, the flashlight page and the call page. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.yuanhan")
public class YuanhanCoverTest {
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

    @Test
    public void homeShowsTheClockTheWeatherAndTheMissedCallAndMessageBadges() throws Exception {
        assertEquals(12, CoverHelper.getCoverType());
        Served.start();
        device.command("location 22.55 114.1");
        device.command("clock 09:41");
        device.open("YuanhanSettingActivity");
        Served.until(() -> {
            for (Intent i : shadowOf(device.app()).getBroadcastIntents()) {
                if ("com.raltavio.action.watch.weather".equals(i.getAction())) return true;
            }
            return false;
        });
        device.command("calllog 5550001 missed");
        device.coverClose();
        assertTrue(device.describe(device.find("cover_clock_yuanhan_time_hour")).contains("<yuanhan_clock_09>"));
        assertTrue(device.describe(device.find("cover_clock_yuanhan_time_minute_ten")).contains("<yuanhan_clock_04>"));
        assertEquals("29°", text("tv_weather"));
        assertNotNull(device.find("yuanhan_panel_misscall"));
        // Counted when shown; a message arriving while the cover is closed shows its badge.
        assertNull(device.findOrNull("yuanhan_panel_unreadsms"));
        device.command("sms 5550002 hello");
        assertNotNull(device.find("yuanhan_panel_unreadsms"));
    }

    @Test
    public void flashlightPageTurnsTheTorchOnAndLeavingItTurnsItOff() {
        device.open("YuanhanSettingActivity").coverClose();
        device.swipe("yuanhan_viewflow", "right");
        device.click("yuanhan_flashlight_img");
        assertTrue(FlashlightController.get_flash_light_state() && CameraManager.getManager(device.app()).isOpen());
        device.click("yuanhan_flashlight_img");
        assertFalse(FlashlightController.get_flash_light_state());
        device.click("yuanhan_flashlight_img");
        device.swipe("yuanhan_viewflow", "left");
        assertNotNull(device.find("yuanhan_toplayout"));
        assertFalse(FlashlightController.get_flash_light_state());
    }

    @Test
    public void aCallShowsThePhonePageWhichAnswersTimesAndEnds() throws Exception {
        device.command("contact Ann 5551234");
        device.open("YuanhanSettingActivity").coverClose();
        device.command("call ring 5551234");
        assertNull(device.findOrNull("yuanhan_viewflow"));
        assertEquals("Ann", text("qc_phone_name"));
        assertEquals("5551234", text("qc_phone_number"));

        device.takeEvents();
        device.click("qc_phone_open");
        assertTrue(device.takeEvents().toString().contains("answered"));
        assertNull(device.findOrNull("qc_phone_open"));
        // The talk timer is a thread of its own, ticking in real time.
        TextView time = (TextView) device.find("qc_phone_ring_close").getRootView().findViewById(R.id.qc_calling_time);
        Served.until(() -> time.getText().length() > 0);
        assertTrue(time.getText().toString().matches("00:0[1-9]"));

        device.click("qc_phone_ring_close");
        assertTrue(device.takeEvents().toString().contains("ended the call"));
        assertNotNull(device.find("yuanhan_toplayout"));
    }
}
