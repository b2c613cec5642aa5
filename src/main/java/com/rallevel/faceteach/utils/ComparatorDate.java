/*
 * Sorts summary rows newest first by parsing each row's dateCreated text with one shared formatter
 * and comparing the resulting times in reverse.
 */
package com.rallevel.faceteach.utils;

import com.rallevel.faceteach.bean.BeanSummary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Orders summary rows by their creation time, newest first (the time line of a session).
 */
public class ComparatorDate implements Comparator<BeanSummary> {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Override
    public int compare(BeanSummary o1, BeanSummary o2) {
        Date d1 = parse(o1.getDateCreated());
        Date d2 = parse(o2.getDateCreated());
        // Comparing d2 with d1, rather than d1 with d2, reverses the natural order, so later times
        // come first.
        return d2.compareTo(d1);
    }

    private Date parse(String s) {
        try {
            // Replacing 'T' with a space lets ISO-style values parse with the same pattern; null
            // becomes an empty string, which fails to parse.
            return format.parse(s == null ? "" : s.replace('T', ' '));
        } catch (ParseException e) {
            // Unparseable or null times count as the epoch, so those rows sort after every dated
            // row.
            return new Date(0);
        }
    }
}
