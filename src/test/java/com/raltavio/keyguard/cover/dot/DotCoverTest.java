package com.raltavio.keyguard.cover.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The dot-matrix cover (type 10): its clock, its status icon and a call, as the user meets them. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.dot")
public class DotCoverTest {
    static final List<String> DIGITS = Arrays.asList("DotPattern5x10A", "DotPattern02", "DotPattern5x10B",
            "DotPattern5x10C", "DotPattern5x10D", "DotPattern5x10E", "DotPattern5x10F", "DotPattern5x10G",
            "PatternFiveByTenWide", "PatternFiveByTenCompact");
    private final Device device = new Device();

    /**
     * The dot geometry is measured once a process and kept in the settings, which each test starts
     * without: measure again.
     */
    static void newProcess() {
        try {
            java.lang.reflect.Field once = ScreenDotSetup.class.getDeclaredField("initialized");
            once.setAccessible(true);
            once.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void settingsOpen() {
        newProcess();
        device.boot();
        device.open("DotMainActivity");
        device.command("battery 80 unplugged");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    /** The shape a dot view shows now (the frame its animation is at). */
    static String shown(View view) {
        Drawable d = view.getBackground();
        while (d instanceof AnimationDrawable) {
            d = d.getCurrent();
        }
        return d == null ? "none" : ((ShapeDrawable) d).getShape().getClass().getSimpleName();
    }

    /** All frames of a dot view's animation. */
    static List<String> frames(View view) {
        AnimationDrawable a = (AnimationDrawable) view.getBackground();
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < a.getNumberOfFrames(); i++) {
            out.add(((ShapeDrawable) a.getFrame(i)).getShape().getClass().getSimpleName());
        }
        return out;
    }

    /** How many dots a shape draws. */
    static int dotsDrawn(android.graphics.drawable.shapes.Shape shape) {
        final int[] n = {0};
        shape.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                n[0]++;
            }
        }, new Paint());
        return n[0];
    }

    /** The clock as text, e.g. "09:07 PM". */
    static String clock(Device device) {
        ViewGroup clock = (ViewGroup) device.find("panel_times");
        ViewGroup row = (ViewGroup) clock.getChildAt(1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            String s = shown(row.getChildAt(i));
            out.append(s.equals("PatternTwoByTen") ? ":" : String.valueOf(DIGITS.indexOf(s)));
        }
        String mark = shown(clock.getChildAt(3));
        return out + (mark.equals("PatternNineByFourFull") ? " AM" : mark.equals("PatternNineByFourAlt") ? " PM" : "");
    }

    @Test
    public void clockShowsTheTimeInDotsAndMovesOnWithTheMinute() {
        device.command("clock 21:07");
        device.coverClose();
        assertEquals("09:07 PM", clock(device));
        device.command("clock 21:08");
        assertEquals("09:08 PM", clock(device));
        device.command("clock 09:59");
        assertEquals("09:59 AM", clock(device));
    }

    /** A tap on the icon; taps closer than 0.3 s on the computer's clock (the app's) count as one. */
    private void tap() throws InterruptedException {
        Thread.sleep(350);
        device.click("dot_main_bigIcon");
    }

    @Test
    public void statusIconShowsCountsChargingAndWeatherAndATapMovesOn() throws Exception {
        device.command("calllog 10086 missed");
        device.command("sms 10086 hello");
        device.coverClose();
        View icon = device.find("dot_main_bigIcon");
        assertEquals(Arrays.asList("PatternTwentyEightByThirtyOneColorB"), frames(icon));

        // the weather as the app's weather updater reports it from the server: 01, sunny
        device.broadcast(new Intent("com.raltavio.action.watch.weather").putExtra("id", "01"));
        device.command("battery 50 plugged");
        icon = device.find("dot_main_bigIcon");
        assertEquals(Arrays.asList("TallDotPatternD", "MultiColorDotPattern28x31A", "MultiColorDotPattern28x31B",
                "MultiColorDotPattern28x31C", "MultiColorDotPattern28x31D"), frames(icon));
        assertTrue(((AnimationDrawable) icon.getBackground()).isRunning());
        tap();
        assertEquals(Arrays.asList("PatternTwentyEightByThirtyOneColorB"), frames(icon));
        tap();
        assertEquals(Arrays.asList("MonoDotPattern28x31"), frames(icon));
        tap();
        assertEquals("TallDotPatternD", frames(icon).get(0));
    }

    @Test
    public void callScrollsTheNumberShowsTheNameAndFlingsEndOrAnswerIt() {
        device.command("contact \u5f20\u4e09 13800138000");
        device.coverClose();
        device.command("call ring 13800138000");
        View number = device.find("lb_phone_number");
        ViewGroup digits = (ViewGroup) ((ViewGroup) number).getChildAt(0);
        assertEquals(11, digits.getChildCount());
        device.waitSeconds(3);
        assertTrue(((RelativeLayout.LayoutParams) digits.getLayoutParams()).leftMargin < 0);
        List<String> name = frames(device.find("label_phone_name"));
        assertEquals(Arrays.asList("TextDotShape"), name);
        assertTrue(dotsDrawn(((ShapeDrawable) ((AnimationDrawable) device.find("label_phone_name").getBackground())
                .getFrame(0)).getShape()) > 30);
        View button = device.find("btn_phone");
        assertEquals(Arrays.asList("DotPatternFour", "DotPatternFive", "DotPatternThree", "LargeGlyph1",
                "LargeGlyph2", "LargeGlyph3"), frames(button));
        String before = shown(button);
        device.waitSeconds(0.3);
        assertTrue(!before.equals(shown(button)));

        device.command("fling btn_phone down");
        assertTrue(device.takeEvents().toString().contains("the app ended the call"));
        device.find("panel_times");

        device.command("call ring 13800138000");
        device.command("fling btn_phone up");
        assertTrue(device.takeEvents().toString().contains("the app answered the call"));
        assertEquals("WideDotPatternB", shown(device.find("label_phone_talking")));
        assertEquals(Arrays.asList("LargeGlyph1", "LargeGlyph2", "LargeGlyph3"), frames(device.find("btn_phone_talking")));
        device.command("fling btn_phone_talking down");
        assertTrue(device.takeEvents().toString().contains("the app ended the call"));
        device.find("panel_times");

        device.command("call ring 5553333");
        device.command("call end");
        device.find("panel_times");
        assertEquals(Arrays.asList("PatternTwentyEightByThirtyOneColorC"), frames(device.find("dot_main_bigIcon")));
    }
}
