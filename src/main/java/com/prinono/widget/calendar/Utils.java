package com.prinono.widget.calendar;

import android.content.Context;

import com.prinono.widget.calendar.component.CalendarAttr;

import java.util.HashMap;

/** Date maths of the calendar, dp conversion and the day marks shared by all month pages. */
public final class Utils {

    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    public static int dpi2px(Context context, float dpi) {
        return (int) (context.getResources().getDisplayMetrics().density * dpi + 0.5f);
    }

    /** Days in a month (month 1..12), leap years included. */
    public static int getMonthDays(int year, int month) {
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int days = arr[month - 1];
        if (month == 2 && (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)) {
            days = 29;
        }
        return days;
    }

    /** Column (0..6) of the month's first day, for a week starting on Sunday or Monday. */
    public static int getFirstDayWeekPosition(int year, int month, CalendarAttr.WeekArrayType type) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int dayOfWeek = c.get(java.util.Calendar.DAY_OF_WEEK) - 1; // 0 = Sunday
        if (type == CalendarAttr.WeekArrayType.Monday) {
            return (dayOfWeek + 6) % 7;
        }
        return dayOfWeek;
    }

    /** Day marks keyed by unpadded "year-month-day" dates, as set by CalendarViewAdapter.setMarkData. */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void saveMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<String, String>() : data;
    }
}
