package com.raltavio.common.utils;

import java.util.Date;

public final class TimeUtils {

    /**
     * A time in seconds since 1970 as the date yyyy-MM-dd, in the default time zone.
     */
    public static String secondFomatTime(long seconds) {
        return TimeFormatter.getDate(new Date(seconds * 1000L));
    }
}
