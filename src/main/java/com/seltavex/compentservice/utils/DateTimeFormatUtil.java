package com.seltavex.compentservice.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date and time formatting for the server's date strings. A date may come as text in one of the
 * usual patterns, as milliseconds, or as "/Date(milliseconds)/".
 */
public class DateTimeFormatUtil {
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm",
            "yyyy年MM月dd日 HH:mm:ss", "yyyy年MM月dd日 HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy年MM月dd日"};
    private static final Pattern MILLIS = Pattern.compile("^\\s*(?:/Date\\()?(-?\\d{10,})\\)?/?\\s*$");
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Now, in the pattern.
     */
    public static String currentDateTime(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * Today, in the pattern.
     */
    public static String getCurrenDateString(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * Reformats a date between two patterns: text in the first comes out in the second, text in
     * the second comes out in the first. Any other date (another pattern, milliseconds) comes out
     * in the second pattern when it is today, else in the first. Unreadable text is returned as it
     * is.
     */
    public static String stampToDateString(String time, String pattern, String otherPattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parse(time, pattern);
        if (date != null) {
            return format(date, otherPattern);
        }
        date = parse(time, otherPattern);
        if (date != null) {
            return format(date, pattern);
        }
        date = parse(time);
        if (date == null) {
            return time;
        }
        return format(date, isToday(date) ? otherPattern : pattern);
    }

    /**
     * A date as "yyyy-MM-dd HH:mm".
     */
    public static String stampToDate(String time) {
        Date date = parse(time);
        return date == null ? time : format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * A date as "MM-dd HH:mm".
     */
    public static String stampToDate2(String time) {
        Date date = parse(time);
        return date == null ? time : format(date, "MM-dd HH:mm");
    }

    /**
     * The time of day of a date, "HH:mm".
     */
    public static String timeTohour(String time) {
        Date date = parse(time);
        return date == null ? time : format(date, "HH:mm");
    }

    /**
     * A date in milliseconds; ParseException when it cannot be read.
     */
    public static long getDateToTime(String time) throws java.text.ParseException {
        Date date = parse(time);
        if (date == null) {
            throw new java.text.ParseException(String.valueOf(time), 0);
        }
        return date.getTime();
    }

    /**
     * A date written in the pattern, in milliseconds; 0 when it cannot be read.
     */
    public static long getDateToDate(String time, String pattern) {
        Date date = parse(time, pattern);
        if (date == null) {
            date = parse(time);
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * True when the date written in the pattern is already past (before now); false for a
     * future or unreadable date.
     */
    public static boolean comparisonTime(String time, String pattern) {
        Date date = parse(time, pattern);
        if (date == null) {
            date = parse(time);
        }
        return date != null && date.getTime() < System.currentTimeMillis();
    }

    /**
     * The weekday of a date written in the pattern ("周一" ...).
     */
    public static String getWeek(String time, String pattern) {
        Date date = parse(time, pattern);
        if (date == null) {
            date = parse(time);
        }
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A length of time in seconds as "mm:ss", or "HH:mm:ss" from an hour up.
     */
    public static String formatFloatTimeLegth(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static boolean isToday(Date date) {
        return format(date, "yyyyMMdd").equals(format(new Date(), "yyyyMMdd"));
    }

    /**
     * The text read in the pattern, which must cover it whole; null when it does not fit.
     */
    private static Date parse(String time, String pattern) {
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        String text = time.trim();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        return position.getIndex() == text.length() ? date : null;
    }

    /**
     * The text read as milliseconds or in one of the usual patterns; null when none fits.
     */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        Matcher matcher = MILLIS.matcher(time);
        if (matcher.matches()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        for (String pattern : PATTERNS) {
            Date date = parse(time, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }
}
