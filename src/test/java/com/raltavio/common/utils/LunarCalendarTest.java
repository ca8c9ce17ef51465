package com.raltavio.common.utils;

import static org.junit.Assert.assertEquals;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LunarCalendarTest {

    /** Lunar month, leap flag and day of a date after ICU's Chinese calendar, e.g. "L4/29". */
    private static String icu(int y, int m, int d) {
        TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
        GregorianCalendar g = new GregorianCalendar(zone);
        g.clear();
        g.set(y, m - 1, d, 12, 0);
        ChineseCalendar c = new ChineseCalendar(zone);
        c.setTimeInMillis(g.getTimeInMillis());
        return (c.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "L" : "") + (c.get(ChineseCalendar.MONTH) + 1) + "/"
                + c.get(ChineseCalendar.DAY_OF_MONTH);
    }

    @Test
    public void monthAndDayNamesMatchIcu() {
        Object[][] cases = { { 1900, 1, 31, "1/1", "正月初一" }, { 2024, 2, 19, "1/10", "正月初十" },
                { 2024, 2, 29, "1/20", "正月二十" }, { 2024, 3, 1, "1/21", "正月廿一" },
                { 2024, 2, 24, "1/15", "正月十五" }, { 2024, 2, 9, "12/30", "腊月三十" },
                { 1985, 1, 20, "11/30", "冬月三十" }, { 2020, 6, 20, "L4/29", "闰四月廿九" },
                { 2023, 3, 22, "L2/1", "闰二月初一" }, { 2100, 12, 31, "12/1", "腊月初一" } };
        LunarCalendar lunar = new LunarCalendar();
        for (Object[] c : cases) {
            int y = (Integer) c[0], m = (Integer) c[1], d = (Integer) c[2];
            assertEquals(y + "-" + m + "-" + d, c[3], icu(y, m, d));
            assertEquals(y + "-" + m + "-" + d, c[4], lunar.getChineseMonth(y, m, d) + lunar.getChineseDay(y, m, d));
        }
    }
}
