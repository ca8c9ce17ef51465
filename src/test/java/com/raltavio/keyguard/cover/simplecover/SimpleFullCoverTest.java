package com.raltavio.keyguard.cover.simplecover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltavio.common.config.CoverHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** Cover type 3 (mirror): the endless pager, the call page and the lock after the sleep time. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.mirror")
public class SimpleFullCoverTest {
    private final Device device = new Device();

    @Before
    public void setUp() {
        device.boot().launch();
        device.open("SimpleFullSettingActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    /** The class name of the pager page on screen. */
    private String page() {
        String line = device.screen();
        for (String name : new String[] {"FlashlightPage", "AnswerPhonePage", "MusicPage"}) {
            if (line.contains(" " + name + "\n")) return name;
        }
        return null;
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void pagerRunsEndlesslyOverFlashlightAnswerPhoneAndMusic() {
        assertEquals(3, CoverHelper.getCoverType());
        device.coverClose();
        assertEquals("FlashlightPage", page());
        String[] ahead = {"AnswerPhonePage", "MusicPage", "FlashlightPage", "AnswerPhonePage"};
        for (String next : ahead) {
            device.swipe("kpager_full_viewflow", "left");
            assertEquals(next, page());
        }
        device.swipe("kpager_full_viewflow", "right").swipe("kpager_full_viewflow", "right");
        assertEquals("MusicPage", page());
    }

    @Test
    public void aCallShowsTheCallPageWhichAnswersCountsAndEnds() {
        device.command("contact Ann 5551234");
        device.coverClose();
        device.command("call ring 5551234");
        assertNull(device.findOrNull("kpager_full_viewflow"));
        assertEquals("Ann", text("qc_phone_name"));
        assertEquals("5551234", text("qc_phone_number"));
        assertNull(device.findOrNull("qc_phone_ring_close"));

        device.takeEvents();
        device.click("qc_phone_open");
        assertTrue(device.takeEvents().toString().contains("answered"));
        assertNull(device.findOrNull("qc_phone_open"));
        assertEquals("In call", text("qc_phone_ring_record"));
        assertTrue(text("qc_calling_time").matches("00:0\\d"));

        device.click("qc_phone_ring_close");
        assertTrue(device.takeEvents().toString().contains("ended the call"));
        assertEquals("FlashlightPage", page());
    }

    @Test
    public void theClosedCoverLocksAfterTheSleepTimeButNotDuringACall() {
        device.click("Sleep time").click("15 seconds").home().coverClose();
        device.waitSeconds(10);
        device.command("call ring 5550000");
        device.waitSeconds(10);
        assertFalse(device.isLocked());
        assertNotNull(device.find("qc_phone_open"));
        // Idle again: the count starts over.
        device.command("call end");
        device.waitSeconds(10);
        assertFalse(device.isLocked());
        device.waitSeconds(6);
        assertTrue(device.isLocked());
    }

    @Test
    public void sleepTimeNeverLeavesTheCoverUnlocked() {
        device.click("Sleep time").click("Never").home().coverClose();
        device.waitSeconds(2);
        assertFalse(device.isLocked());
        assertEquals("FlashlightPage", page());
    }
}
