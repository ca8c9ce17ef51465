package com.raltavio.keyguard.cover.dot;

import static com.raltavio.keyguard.cover.dot.DotCoverTest.dotsDrawn;
import static com.raltavio.keyguard.cover.dot.DotCoverTest.frames;
import static com.raltavio.keyguard.cover.dot.DotCoverTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.provider.Settings;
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
import java.util.Locale;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** Rules of the dot cover: redrawn numbers, battery and weather groups, 24-hour clock, names and the font. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.dot")
public class DotRulesTest {
    private final Device device = new Device();
    private final Locale locale = Locale.getDefault();

    @Before
    public void booted() {
        DotCoverTest.newProcess();
        device.boot();
    }

    /** The settings home, then the cover closed, on a battery at 80% without a charger. */
    private void coverClosed() {
        device.open("DotMainActivity");
        device.command("battery 80 unplugged");
        device.coverClose();
    }

    @After
    public void powerOff() {
        device.shutdown();
        Locale.setDefault(locale);
    }

    private static List<String> glyphs(ViewGroup number) {
        ViewGroup row = (ViewGroup) number.getChildAt(0);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < row.getChildCount(); i++) {
            out.add(shown(row.getChildAt(i)));
        }
        return out;
    }

    private static int nameDots(View name) {
        return dotsDrawn(((ShapeDrawable) ((AnimationDrawable) name.getBackground()).getFrame(0)).getShape());
    }

    @Test
    public void aRedrawnNumberKeepsOneCopyOfEachDotAndAShortOneStartsAtTheLeft() {
        coverClosed();
        device.command("call ring 13800138000");
        ViewGroup number = (ViewGroup) device.find("lb_phone_number");
        View first = ((ViewGroup) number.getChildAt(0)).getChildAt(0);
        int one = dotsDrawn(((ShapeDrawable) first.getBackground().getCurrent()).getShape());
        device.waitSeconds(3).command("call end");
        device.command("call ring 13900139001");
        assertEquals(dotsDrawn(new TextDotShape("alien", "coming")), nameDots(device.find("label_phone_name")));
        first = ((ViewGroup) number.getChildAt(0)).getChildAt(0);
        assertEquals(one, dotsDrawn(((ShapeDrawable) first.getBackground().getCurrent()).getShape()));
        device.waitSeconds(3).command("call end");
        device.command("call ring 10010");
        assertEquals(0, ((RelativeLayout.LayoutParams) number.getChildAt(0).getLayoutParams()).leftMargin);
        device.command("call end");

        DotPhoneNumberView view = new DotPhoneNumberView(device.app());
        view.setText("+(0)-1");
        assertEquals(Arrays.asList("SmallGlyph11", "SmallGlyph12", "SmallGlyph1", "SmallDotPattern", "SmallGlyph13",
                "SmallGlyph2"), glyphs(view));
    }

    private View icon() {
        return device.windows().get(device.windows().size() - 1).findViewById(cc.pelbedor.kview.oem.nillkin.R.id.dot_main_bigIcon);
    }

    @Test
    public void batteryShowsChargingFullOrLowAndAnEventThatChangesNothingRedrawsNothing() {
        coverClosed();
        device.command("battery 79 unplugged");
        Drawable before = icon().getBackground();
        device.command("battery 78 unplugged");
        assertSame(before, icon().getBackground());
        device.command("battery 100 plugged");
        assertEquals(Arrays.asList("MultiColorDotPattern28x31D"), frames(icon()));
        device.command("battery 10 unplugged");
        assertEquals(Arrays.asList("DotPatternOne"), frames(icon()));
    }

    @Test
    public void weatherCodesPickTheirIcons() {
        coverClosed();
        String[][] cases = {{"05", "[TallDotPatternE, TallDotPatternF, TallDotPatternG, TallDotPatternH]"},
                {"22", "[TallDotPatternI, TallDotPatternJ, TallDotPatternK, TallDotPatternL]"},
                {"17", "[TallDotPatternC, TallDotPatternB]"}, {"04n", "[TallDotPatternA, TallDotPatternB]"},
                {"02d", "[MonoDotPattern28x31]"}};
        for (String[] c : cases) {
            device.broadcast(new Intent("com.raltavio.action.watch.weather").putExtra("id", c[0]));
            assertEquals(c[0], c[1], frames(icon()).toString());
        }
        device.broadcast(new Intent("com.raltavio.action.watch.weather").putExtra("id", "99"));
        assertEquals(0, ((AnimationDrawable) icon().getBackground()).getNumberOfFrames());
    }

    @Test
    public void twentyFourHourClockShowsTheHourOfDayWithoutAMark() {
        Settings.System.putString(device.app().getContentResolver(), Settings.System.TIME_12_24, "24");
        coverClosed();
        device.command("clock 21:07");
        assertEquals("21:07", DotCoverTest.clock(device));
    }

    @Test
    public void aChinesePhoneNamesAnUnknownCallerAndTalksInChinese() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        coverClosed();
        device.command("call ring 13912345678");
        assertEquals(dotsDrawn(new TextDotShape("\u672a\u77e5", "")), nameDots(device.find("label_phone_name")));
        device.command("call answer");
        assertEquals("WideDotPatternA", shown(device.find("label_phone_talking")));
        device.command("call end");
    }

    @Test
    public void fontGivesTwelveByTwelveGlyphsForGb2312LevelOne() {
        int strokes = 0;
        for (boolean[] row : DotFont.getDots('\u4e09')) {
            int n = 0;
            for (boolean dot : row) {
                n += dot ? 1 : 0;
            }
            strokes += n >= 6 ? 1 : 0;
        }
        assertEquals(3, strokes);
        int last = 0;
        for (boolean[] row : DotFont.getDots('\u5ea7')) {
            for (boolean dot : row) {
                last += dot ? 1 : 0;
            }
        }
        assertEquals(true, last > 20);
    }
}
