package com.raltavio.keyguard.cover.page;

import static org.junit.Assert.assertEquals;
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

/** Cover type 9 (rect): the carousel of seven pictures and the call page during a call. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.rect")
public class HomeCoverWindowTest {
    private final Device device = new Device();

    @Before
    public void setUp() {
        device.boot().launch();
        device.open("RectActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String picture() {
        String line = device.describe(device.find("img_view_rect_item"));
        return line.substring(line.indexOf('<') + 1, line.indexOf('>'));
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void tappingThePictureAdvancesThroughAllSevenAndWrapsAround() {
        assertEquals(9, CoverHelper.getCoverType());
        device.coverClose();
        String[] order = {"rect_main", "rect_function", "rect_shot", "rect_music", "rect_quick_dail",
                "rect_incoming", "rect_calling", "rect_main"};
        for (int i = 0; i < order.length; i++) {
            if (i > 0) device.click("img_view_rect_item");
            assertEquals(order[i], picture());
        }
    }

    @Test
    public void aCallShowsThePhonePageWhichAnswersAndEndsThenTheCarouselReturns() {
        device.coverClose().click("img_view_rect_item");
        device.command("call ring 5551234");
        assertNull(device.findOrNull("viewpager_rect_main"));
        assertEquals("5551234", text("sideview_name"));
        assertEquals("Incoming call", text("side_commingcall"));

        device.takeEvents();
        device.click("sideview_hook");
        assertTrue(device.takeEvents().toString().contains("answered"));
        assertNull(device.findOrNull("sideview_hook"));
        assertEquals("In call", text("side_calling_text"));

        device.click("sideview_offhook");
        assertTrue(device.takeEvents().toString().contains("ended the call"));
        assertEquals("rect_main", picture());
    }

    @Test
    public void closingTheCoverDuringACallOpensOnThePhonePageAndAMissedCallReturns() {
        device.command("call ring 5550000");
        device.coverClose();
        assertEquals("5550000", text("sideview_name"));
        device.command("call end");
        assertEquals("rect_main", picture());
    }
}
