package com.raltavio.keyguard.cover.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** A call on the round cover: the ringing screen, the slide button that answers or ends, the talk timer. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.round")
public class RoundCallTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void coverClosed() {
        device.boot().launch();
        device.open("RoundMainActivity");
        device.command("contact Anna Berg 5551234 photo");
        device.coverClose();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The talk timer runs on its own thread in real seconds: the shown time once it has ticked. */
    private String talkTime() throws InterruptedException {
        for (int i = 0; i < 60 && !text("tv_round_phone_state").matches("\\d\\d:\\d\\d"); i++) {
            Thread.sleep(50);
            device.waitSeconds(0.01);
        }
        return text("tv_round_phone_state");
    }

    private String events() {
        return device.takeEvents().toString();
    }

    @Test
    public void ringingShowsCallerGreyPhotoAndBreathRingInTheChosenColour() {
        coverClosed();
        device.click("vg_round_cover").click("round_function_setting").click("linear_round_setting_breath");
        GridView colours = (GridView) device.find("gridview_round_breath_light");
        colours.performItemClick(colours.getChildAt(6), 6, 6);
        device.click("iv_round_breathlight_back");

        device.command("call ring 5551234");
        assertEquals("Anna Berg", text("tv_round_contact_name"));
        assertEquals("5551234", text("tv_round_contact_number"));
        assertNull(device.findOrNull("iv_round_phone_default_head"));
        Bitmap photo = ((BitmapDrawable) ((ImageView) device.find("iv_round_phone_contact_head")).getDrawable()).getBitmap();
        int p = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));

        View ring = device.windows().get(0).findViewById(R.id.breath_light_phone);
        final int[] drawn = {0};
        ring.draw(new Canvas(Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                drawn[0] = paint.getColor();
            }
        });
        assertEquals(device.app().getResources().getColor(R.color.round_breath_light_red), drawn[0]);
    }

    @Test
    public void slidingRightAnswersTheTimerCountsAndSlidingAgainEndsThenMenuAfterIdle() throws Exception {
        coverClosed();
        device.command("call ring 5551234");
        device.swipe("lockbutton_phone_call", "right");
        assertTrue(events().contains("answered 5551234"));
        String first = talkTime();
        assertTrue(first, first.equals("00:01") || first.equals("00:02"));
        Thread.sleep(1100);
        device.waitSeconds(0.05);
        assertTrue(talkTime().compareTo(first) > 0);

        device.swipe("lockbutton_phone_call", "right");
        assertTrue(events().contains("ended"));
        assertNotNull(device.find("tv_round_contact_name"));
        device.waitSeconds(1.5);
        assertNull(device.findOrNull("tv_round_contact_name"));
        assertNotNull(device.find("round_function_message"));
    }

    @Test
    public void slidingLeftWhileRingingEndsTheCall() {
        coverClosed();
        device.command("call ring 5551234");
        device.swipe("lockbutton_phone_call", "left");
        assertTrue(events().contains("ended"));
        device.waitSeconds(1.5);
        assertNotNull(device.find("round_function_message"));
    }

    @Test
    public void coverClosedDuringACallOpensOnTheCallNotTheClock() {
        device.boot().launch();
        device.open("RoundMainActivity");
        device.command("call ring 5559876");
        device.command("call answer");
        device.coverClose();
        assertNull(device.findOrNull("round_clock"));
        assertEquals("5559876", text("tv_round_contact_number"));
        assertEquals(device.app().getString(R.string.str_unkown_phone_name), text("tv_round_contact_name"));
    }
}
