/*
 * Takes one snapshot of the current time when constructed and serves its parts as strings by
 * slicing fixed positions of its yyyy-MM-dd HH:mm:ss text. Every getter on an instance therefore
 * reports the same moment, however late it is called.
 */
package com.raltavio.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateHelper {
    private String dateTime;
    private String weekDay;

    public DateHelper() {
        Date date = new Date();
        dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is kept as a one-digit string
        // for getWeek.
        weekDay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    public final String getHour(){
        // Characters 11 and 12 of the snapshot are the two-digit 24-hour hour.
        return dateTime.substring(11,13);
    }

    public final String getMinute(){
        return dateTime.substring(14,16);
    }

    public final String getHourAndMinute(){
        return getHour()+":"+getMinute();
    }

    public final String getSecond(){
        return dateTime.substring(17,19);
    }

    public final String getYear(){
        System.out.println("dateString===" + dateTime);
        return dateTime.substring(0, 4) + "年";
    }

    public final String getMothAndDay(){
        return dateTime.substring(5,7) + "-" + dateTime.substring(8,10);
    }

    public final String getWeek(){
        // The mapped character is written back into weekDay, so later calls match no branch and
        // return the same text.
        if ("1".equals(weekDay)) {
            weekDay = "天";
        } else if ("2".equals(weekDay)) {
            weekDay = "一";
        } else if ("3".equals(weekDay)) {
            weekDay = "二";
        } else if ("4".equals(weekDay)) {
            weekDay = "三";
        } else if ("5".equals(weekDay)) {
            weekDay = "四";
        } else if ("6".equals(weekDay)) {
            weekDay = "五";
        } else if ("7".equals(weekDay)) {
            weekDay = "六";
        }
            return "周"+weekDay;
    }

    public final String getDateFormat(Long time) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd");
        // Formats in the default time zone and returns only the month and day, as MM-dd.
        String dateString = timeFormat.format(new Date(time));
        String year = dateString.substring(0, 4);
        String date = dateString.substring(4, 6) + "-"
                + dateString.substring(6, 8);
        return date;
    }
}
