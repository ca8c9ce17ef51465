package com.raltavio.keyguard.cover.fanshaped.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The fan-shaped cover's call page: caller, answer and hang up by swipe, the call timer. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.fanshaped")
public class PhonePageTest {
    private final Device device = new Device();

    @Before
    public void coverClosed() {
        device.boot().launch();
        device.open("FanshapedMainActivity");
        device.command("contact Ann Lee 13800138000");
        device.coverClose();
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void swipeUpAnswersTimerRunsAndIdleGoesHome() throws InterruptedException {
        device.command("call ring 13800138000");
        assertEquals("Ann Lee", text("tv_contact_name"));
        assertEquals("13800138000", text("tv_contact_number"));
        assertNotNull(device.find("image_call_arrow"));

        device.swipe("image_call", "up");
        assertTrue(device.takeEvents().toString().contains("answered 13800138000"));
        assertNull(device.findOrNull("tv_contact_number"));
        // The call timer ticks once a second on its own thread.
        for (int i = 0; i < 50 && device.findOrNull("tv_phone_hook_time") == null; i++) {
            Thread.sleep(100);
            device.waitSeconds(0.1);
        }
        assertTrue(text("tv_phone_hook_time").matches("00:0[1-9]"));

        device.command("call end");
        assertNotNull(device.find("tv_phone_idle_tag"));
        device.waitSeconds(3);
        assertNotNull(device.find("home_date"));
    }

    @Test
    public void swipeDownEndsARingingCallAndAnUnknownCallerIsNamedSo() {
        device.command("call ring 13900139000");
        assertEquals("Unknown number", text("tv_contact_name"));
        assertNull("no place outside China", device.findOrNull("tv_contact_location"));
        device.swipe("image_call", "down");
        assertTrue(device.takeEvents().toString().contains("ended"));
        device.waitSeconds(3);
        assertNotNull(device.find("home_date"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aRingingCallShowsWhereTheNumberIsRegistered() {
        device.command("call ring 13800138000");
        assertEquals("\u5317\u4eac", text("tv_contact_location"));
    }

    @Test
    public void anAnsweredCallEndsOnATapOfTheIcon() {
        device.command("call ring 13800138000");
        device.command("call answer");
        assertNull(device.findOrNull("tv_contact_number"));
        device.click("image_call");
        assertTrue(device.takeEvents().toString().contains("ended"));
    }
}
