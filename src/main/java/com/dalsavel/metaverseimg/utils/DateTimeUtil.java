/*
 * Static date helpers on java.text and java.util types. Each call builds its own SimpleDateFormat,
 * which uses the device's default time zone and locale, so no formatter is shared between threads.
 * Text that does not parse gives null or 0 rather than an exception.
 */
package com.dalsavel.metaverseimg.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Long currentDateParserLong() {
        return System.currentTimeMillis();
    }

    public static String formatDateTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when it does not parse.
     */
    public static long stringParserLong(String time) {
        Date date = strToDate(time, DEFAULT_PATTERN);
        return date == null ? 0 : date.getTime();
    }

    /**
     * null when the text does not parse.
     */
    public static Date strToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Calendar date2Calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time.
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static Date gainCurrentDate() {
        return new Date();
    }

    /**
     * True when first is not after second.
     */
    public static boolean compareDate(Date first, Date second) {
        // Throws when either date is null; equal dates give true.
        return !first.after(second);
    }
}
