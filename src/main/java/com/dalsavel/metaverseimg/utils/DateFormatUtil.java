/*
 * Turns millisecond timestamps into display strings and date checks, using the device's default
 * time zone and locale. The getters format a single field with a fresh SimpleDateFormat on each
 * call. isToday, isYesterday and isThisYear compare the calendar year and day-of-year with now.
 * getArticleTime and getPetArticleTime combine these, returning fixed today or yesterday labels
 * when asked and a month-day label otherwise.
 */
package com.dalsavel.metaverseimg.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtil {

    public static String getHMS(long time) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. format accepts the long because DateFormat treats a Number as epoch
        // milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(time);
    }

    public static String getYMD(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(time);
    }

    public static String getYearTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(time);
    }

    public static String getmonthTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM");
        return format.format(time);
    }

    public static String getDayTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return format.format(time);
    }

    public static boolean isToday(long time) {
        boolean isToday = false;
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int year = c.get(Calendar.YEAR);
        int nowyear = now.get(Calendar.YEAR);
        if (year == nowyear) {
            // Day-of-year is compared only after the years match, so the same date in another year
            // is not today.
            int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                isToday = true;
            }
        }
        return isToday;
    }

    public static boolean isYesterday(long time) {
        boolean isToday = false;
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int year = c.get(Calendar.YEAR);
        int nowyear = now.get(Calendar.YEAR);
        if (year == nowyear) {
            // Requires the same calendar year, so a time on the last day of the previous year,
            // checked on the first day of a new year, gives false.
            int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (days == 1) {
                isToday = true;
            }
        }
        return isToday;
    }

    public static boolean isThisYear(long time) {
        boolean isToday = false;
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int year = c.get(Calendar.YEAR);
        int nowyear = now.get(Calendar.YEAR);
        if (year == nowyear) {
            isToday = true;
        }
        return isToday;
    }

    public static boolean isToYear(String time) {
        boolean isToYear = false;
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);

        // Integer.valueOf throws NumberFormatException for null or non-numeric text; the boxed
        // result is unboxed for the == comparison.
        if (Integer.valueOf(time)==(year))
        {
            isToYear=true; }
        else {
            isToYear=false;
        }
        return isToYear;
    }

    public static CharSequence getArticleTime(long time, boolean useYesterday) {
        String month = getmonthTime(time);
        String day = getDayTime(time);
        if (useYesterday) {
            if (isToday(time)) { return "今天"; }
            else if (isYesterday(time)) { return "昨天"; }
            else {
                // Integer.valueOf drops the leading zero, so month 03 becomes 3.
                String yueF = String.valueOf(Integer.valueOf(month));
                String riF = String.valueOf(Integer.valueOf(day));
                // Day comes first: day 5 of month 3 gives 53月, with 5 drawn at 27dp and 3月 at
                // 12dp, all in one dark colour.
                SpannableString ss = new SpannableString(riF + yueF + "月");
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF08072B")), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(27, true), 0, riF.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(12, true), riF.length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return ss;
            }
        }
        // Reached when useYesterday is false; it builds the same spanned label, so today's date is
        // also shown as day and month.
        String yueF = String.valueOf(Integer.valueOf(month));
        String riF = String.valueOf(Integer.valueOf(day));
        SpannableString ss = new SpannableString(riF + yueF + "月");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF08072B")), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(27, true), 0, riF.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), riF.length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static String getPetArticleTime(long time, boolean useYesterday) {
        String month = getmonthTime(time);
        String day = getDayTime(time);
        if (useYesterday) {
            if (isToday(time)) { return "今天"; }
            else if (isYesterday(time)) { return "昨天"; }
            else {
                String yueF = String.valueOf(Integer.valueOf(month));
                String riF = String.valueOf(Integer.valueOf(day));
                // Month comes first here: month 3, day 5 gives 3月5日.
                return yueF+"月"+riF+"日";
            }
        }
        String yueF = String.valueOf(Integer.valueOf(month));
        String riF = String.valueOf(Integer.valueOf(day));
        return yueF+"月"+riF+"日";
    }

    public static boolean judgeSevenDayTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            long editTiem = DateTimeUtil.stringParserLong(time);
            // One day in milliseconds: 86,400,000.
            long long6HOUR = 24 * 60 * 60 * 1000;//一天的毫秒数
            long millis =  System.currentTimeMillis();
            // Counts whole days by long division. 6 days 23 hours gives 6 and returns false,
            // exactly 7 days returns true, and a future time gives a negative count and false.
            return ((millis - editTiem) / long6HOUR) >= 7;
        } else {
            // A null or empty time counts as seven or more days old.
            return true;
        }
    }

    public static String getDateTimeFromMillisecond(Long millisecond) {
        // Produces year-month-day, then hours, minutes, seconds and milliseconds run together with
        // no separators.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmssSSS");
        // Unboxing a null Long here throws NullPointerException.
        Date date = new Date(millisecond);
        String dateString = simpleDateFormat.format(date);
        return dateString;
    }

}
