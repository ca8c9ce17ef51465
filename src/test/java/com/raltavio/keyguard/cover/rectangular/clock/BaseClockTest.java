package com.raltavio.keyguard.cover.rectangular.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltavio.keyguard.cover.round.widget.AnalogClock1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import stubs.device.Device;

/** The twelve clock faces of getClockByType, as the home page and the clock pickers show them. */
@RunWith(RobolectricTestRunner.class)
public class BaseClockTest {
    /** Digit faces: type, id prefix of the four digits, picture prefix of a digit. */
    private static final Object[][] DIGITS = {
            { 2, "home_clock_", "number_" },
            { 3, "cover_clock_hongmi_time_", "xiaomi_" },
            { 8, "cover_clock_honor_time_", "xiaomi_" },
            { 10, "cover_clock_samsung_time_", "sanxing_" },
            { 12, "cover_clock_yuanhan_time_", "yuanhan_clock_0" },
    };
    private static final int[] ANALOG = { 4, 5, 6, 7, 9, 11 };

    private final Device device = new Device();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private BaseClock show(int type) {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        BaseClock clock = BaseClock.getClockByType(activity, type);
        root.addView(clock.getView());
        ShadowLooper.idleMainLooper();
        return clock;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    @Test
    public void digitFacesShowTheTime() {
        for (Object[] face : DIGITS) {
            String before = now("HHmm");
            BaseClock clock = show((Integer) face[0]);
            StringBuilder shown = new StringBuilder();
            for (String part : new String[] { "hour_ten", "hour", "minute_ten", "minute" }) {
                String picture = device.describe(clock.getView().findViewById(activity.getResources()
                        .getIdentifier(face[1] + part, "id", activity.getPackageName())));
                int at = picture.indexOf("<" + face[2]);
                assertTrue(face[0] + " " + picture, at >= 0);
                shown.append(picture.charAt(at + 1 + ((String) face[2]).length()));
            }
            assertTrue(face[0] + " shows " + shown, shown.toString().equals(before)
                    || shown.toString().equals(now("HHmm")));
            clock.stopTime();
        }
    }

    @Test
    public void sportsFaceShowsTimeAndDate() {
        BaseClock clock = show(1);
        assertTrue(clock instanceof WatchSportsView);
        assertEquals(now("HH:mm"), ((TextView) clock.getView().findViewById(
                activity.getResources().getIdentifier("txt_time_hour", "id", activity.getPackageName())))
                .getText().toString());
        assertEquals(now("MMMM d"), ((TextView) clock.getView().findViewById(
                activity.getResources().getIdentifier("txt_time_day", "id", activity.getPackageName())))
                .getText().toString());
        clock.stopTime();
    }

    @Test
    public void analogFacesTurnTheirHandsToTheTime() throws Exception {
        Field minutes = AnalogClock1.class.getDeclaredField("minutes");
        minutes.setAccessible(true);
        // The dial reads the time through android.text.format.Time, i.e. Robolectric's clock: set it to the wall clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        for (int type : ANALOG) {
            BaseClock clock = show(type);
            AnalogClock1 dial = (AnalogClock1) clock.getView().findViewById(
                    activity.getResources().getIdentifier("round_clock", "id", activity.getPackageName()));
            Calendar now = Calendar.getInstance();
            float expected = now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f;
            float shown = minutes.getFloat(dial);
            assertTrue(type + ": " + shown + " for " + expected, Math.abs(shown - expected) < 0.1f
                    || Math.abs(shown - expected) > 59.9f);
            clock.stopTime();
        }
    }
}
