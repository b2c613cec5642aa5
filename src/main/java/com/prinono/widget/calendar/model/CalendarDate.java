/*
 * Holds a day as plain year, month (1..12) and day fields and does its calendar arithmetic. Month
 * and day shifts step through whole months using Utils.getMonthDays. The toString form is the key
 * of the mark data, and equals and hashCode compare all three fields, so equal dates are
 * interchangeable as map keys.
 */
package com.prinono.widget.calendar.model;

import com.prinono.widget.calendar.Utils;

import java.io.Serializable;

/** A calendar day (month 1..12). new CalendarDate() is today. */
public class CalendarDate implements Serializable {

    private static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;

    /**
     * A month past either end wraps to January of the next year or December of the previous one.
     * The day is stored as given and is not checked against the month's length.
     */
    public CalendarDate(int year, int month, int day) {
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Today. */
    public CalendarDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        this.year = c.get(java.util.Calendar.YEAR);
        this.month = c.get(java.util.Calendar.MONTH) + 1;
        this.day = c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The first day of the month offset months away (e.g. 2019-12-15 + 1 gives 2020-1-1). */
    public CalendarDate modifyMonth(int offset) {
        // Counting months from year 0 turns any offset into one division. For 2019-12 + 1, total =
        // 2019*12 + 11 + 1 = 24240, which gives year 24240 / 12 = 2020 and month 24240 % 12 + 1 =
        // 1.
        int total = year * 12 + (month - 1) + offset;
        return new CalendarDate(total / 12, total % 12 + 1, 1);
    }

    /** The day offset days away, across month and year ends. */
    public CalendarDate modifyDay(int offset) {
        int y = year;
        int m = month;
        int d = day + offset;
        // Borrows whole months backwards. For 2016-3-1 - 1, d = 0 steps back to February, a leap
        // month, and d += 29 gives 2016-2-29.
        while (d < 1) {
            m--;
            if (m < 1) {
                m = 12;
                y--;
            }
            d += Utils.getMonthDays(y, m);
        }
        // Carries whole months forward while d overruns the current month, rolling the year after
        // December.
        while (d > Utils.getMonthDays(y, m)) {
            d -= Utils.getMonthDays(y, m);
            m++;
            if (m > 12) {
                m = 1;
                y++;
            }
        }
        return new CalendarDate(y, m, d);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Changes this instance in place and returns it for chaining, so every holder of the same
     * object sees the new day.
     */
    public CalendarDate setDay(int day) {
        this.day = day;
        return this;
    }

    public boolean equals(CalendarDate date) {
        return date != null && year == date.year && month == date.month && day == date.day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDate && equals((CalendarDate) o);
    }

    @Override
    public int hashCode() {
        // Packs the date into decimal digits, e.g. 2016-8-3 gives 20160803, which matches equals.
        return (year * 100 + month) * 100 + day;
    }

    /** Unpadded "year-month-day", e.g. 2016-8-3: the key form of the mark data. */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
