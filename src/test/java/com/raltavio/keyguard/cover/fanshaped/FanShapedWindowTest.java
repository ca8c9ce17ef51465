package com.raltavio.keyguard.cover.fanshaped;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.keyguard.cover.fanshaped.widget.FanshapedPanelViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** Cover type 2 (fan-shaped), started under its package name: the cover window and its page turns. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.fanshaped")
public class FanShapedWindowTest {
    private final Device device = new Device();

    @Before
    public void serviceOn() {
        device.boot().launch();
        device.open("FanshapedMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    /** The pages in the window's content container, in the order the window registered them. */
    private ViewGroup pages() {
        return (ViewGroup) device.windows().get(0).findViewById(R.id.cover_content_container);
    }

    @Test
    public void lockedPageUnlocksToHomeAndCloseButtonHidesTheWindow() {
        assertEquals(2, CoverHelper.getCoverType());
        device.coverClose();
        assertTrue(device.windows().get(0) instanceof FanshapedPanelViewGroup);
        assertNotNull(device.find("home_time_hour_ten"));
        assertNotNull(device.find("lockbutton_home_unlock"));
        assertNull(device.findOrNull("home_date"));

        device.swipe("lockbutton_home_unlock", "left");
        assertNotNull(device.find("home_date"));
        assertNotNull(device.find("fsb_btn_qd"));
        assertNull(device.findOrNull("lockbutton_home_unlock"));

        device.click("btn_fanshape_close_coverwindow");
        assertTrue(device.windows().isEmpty());
    }

    @Test
    public void pagesTurnInAndStandUprightWhenShownAgain() {
        device.coverClose();
        device.swipe("lockbutton_home_unlock", "right").waitSeconds(1);
        View sms = pages().findViewById(R.id.fanshaped_sms_pager);
        while (sms.getParent() != pages()) {
            sms = (View) sms.getParent();
        }
        // Type 2 turns the new page in: it starts at 90 degrees and rotates to 0.
        device.find("fsb_btn_sms").performClick();
        assertEquals(90f, sms.getRotation(), 0f);
        device.waitSeconds(1);
        int shown = 0;
        for (int i = 0; i < pages().getChildCount(); i++) {
            View page = pages().getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) {
                shown++;
                assertEquals(0f, page.getRotation(), 0f);
                assertNotNull(page.findViewById(R.id.fanshaped_sms_pager));
            }
        }
        assertEquals(1, shown);

        // The locked page turned out when unlocked; shown again without a turn it stands upright.
        device.coverOpen();
        device.coverClose();
        View locked = device.find("lockbutton_home_unlock");
        View page = locked;
        while (page.getParent() != pages()) {
            page = (View) page.getParent();
        }
        assertEquals(0f, page.getRotation(), 0f);
    }

    @Test
    public void touchesRestartTheSleepTimer() throws InterruptedException {
        // Sleep time 30 s (the default): the cover locks the phone 30 s after the last touch.
        device.coverClose();
        device.waitSeconds(20);
        // The timer takes at most one restart per 2 s of the computer's clock, which the stand-in does not move.
        Thread.sleep(2100);
        device.swipe("lockbutton_home_unlock", "right");
        device.waitSeconds(20);
        assertTrue(device.isScreenOn());
        assertFalse(device.isLocked());
        device.waitSeconds(12);
        assertTrue(device.isLocked());
    }
}
