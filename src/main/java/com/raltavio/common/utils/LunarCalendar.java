package com.raltavio.common.utils;

/**
 * Chinese (lunar) month and day names of a Gregorian date from 1900-01-31 (the first day of the
 * lunar year 1900) to the end of 2100, such as 正月 and 初一, 闰四月 and 十五, 腊月 and 三十.
 */
public final class LunarCalendar {

    /**
     * One entry per lunar year from 1900: bits 4 to 15 say which of months 1 to 12 have 30 days
     * (bit 15 is month 1), the low 4 bits give the leap month (0 for none) and bit 16 whether that
     * leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
            0x0d520 // 2100
    };

    private static final String[] MONTH_NAMES = { "正", "二", "三", "四", "五", "六", "七", "八", "九",
            "十", "冬", "腊" };
    private static final String[] DAY_TENS = { "初", "十", "廿", "三" };
    private static final String[] DIGITS = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

    /** The lunar month (1 to 12) and day of the last date converted, and whether the month is leap. */
    private int lunarMonth;
    private int lunarDay;
    private boolean leapMonth;

    /**
     * The lunar month of a Gregorian date (month 1 to 12): 正月 to 腊月, 闰 before a leap month.
     */
    public String getChineseMonth(int year, int month, int day) {
        convert(year, month, day);
        return (leapMonth ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
    }

    /**
     * The lunar day of a Gregorian date: 初一 to 初十, 十一 to 二十, 廿一 to 三十.
     */
    public String getChineseDay(int year, int month, int day) {
        convert(year, month, day);
        if (lunarDay == 10) {
            return "初十";
        } else if (lunarDay == 20) {
            return "二十";
        } else if (lunarDay == 30) {
            return "三十";
        }
        return DAY_TENS[lunarDay / 10] + DIGITS[lunarDay % 10 - 1];
    }

    private static int leapMonthOf(int lunarYear) {
        return LUNAR_INFO[lunarYear - 1900] & 0xf;
    }

    private static int leapDays(int lunarYear) {
        if (leapMonthOf(lunarYear) == 0) {
            return 0;
        }
        return (LUNAR_INFO[lunarYear - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int lunarYear, int lunarMonth) {
        return (LUNAR_INFO[lunarYear - 1900] & (0x10000 >> lunarMonth)) != 0 ? 30 : 29;
    }

    private static int yearDays(int lunarYear) {
        int days = 0;
        for (int m = 1; m <= 12; m++) {
            days += monthDays(lunarYear, m);
        }
        return days + leapDays(lunarYear);
    }

    /**
     * Days from 1900-01-31 to the given date, counted on the proleptic Gregorian calendar.
     */
    private static long daysFromBase(int year, int month, int day) {
        return epochDay(year, month, day) - epochDay(1900, 1, 31);
    }

    /** Days since 1970-01-01 of a Gregorian date. */
    private static long epochDay(int year, int month, int day) {
        long y = year;
        long m = month;
        long total = 365 * y;
        total += (y + 3) / 4 - (y + 99) / 100 + (y + 399) / 400;
        total += (367 * m - 362) / 12;
        total += day - 1;
        if (m > 2) {
            total--;
            boolean leap = (y % 4 == 0 && y % 100 != 0) || y % 400 == 0;
            if (!leap) {
                total--;
            }
        }
        return total - 719528;
    }

    private void convert(int year, int month, int day) {
        long offset = daysFromBase(year, month, day);
        int lunarYear = 1900;
        while (lunarYear < 2101 && offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear);
            lunarYear++;
        }
        int leap = leapMonthOf(lunarYear);
        leapMonth = false;
        int m = 1;
        while (true) {
            int days = monthDays(lunarYear, m);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (m == leap) {
                // The leap month comes right after the month of the same number.
                if (offset < leapDays(lunarYear)) {
                    leapMonth = true;
                    break;
                }
                offset -= leapDays(lunarYear);
            }
            m++;
        }
        lunarMonth = m;
        lunarDay = (int) offset + 1;
    }
}
